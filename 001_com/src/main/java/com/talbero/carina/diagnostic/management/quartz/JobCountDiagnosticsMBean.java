package com.talbero.carina.diagnostic.management.quartz;

/**
 * JMX management interface of the job count diagnostics.
 */
public interface JobCountDiagnosticsMBean {

	String getDescription();

	int getLocalExecutingJobCount();

	int getMaxThreadPoolCount();

	int getLocallyScheduledJobCount();
}


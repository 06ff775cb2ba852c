package com.talbero.carina.diagnostic.management.quartz;

/**
 * JMX management interface of the job count registered schedulers diagnostics.
 */
public interface JobCountRegisteredSchedulersDiagnosticsMBean {

	String getDescription();

	String getLocalExecutingJobCount();

	String getMaxThreadPoolCount();

	String getLocallyScheduledJobCount();
}


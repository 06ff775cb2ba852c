package com.talbero.carina.diagnostic.management.quartz;

/**
 * Operations of this component.
 */
public interface JobCountDiagnosticsMBean {

	String getDescription();

	int getLocalExecutingJobCount();

	int getMaxThreadPoolCount();

	int getLocallyScheduledJobCount();
}


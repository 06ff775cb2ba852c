package com.talbero.carina.diagnostic.management.quartz;

/**
 * Operations of this component.
 */
public interface JobCountRegisteredSchedulersDiagnosticsMBean {

	String getDescription();

	String getLocalExecutingJobCount();

	String getMaxThreadPoolCount();

	String getLocallyScheduledJobCount();
}


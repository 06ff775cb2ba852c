package com.talbero.carina.diagnostic.management.quartz;

/**
 * JMX management interface of the job detailed diagnostics.
 */
public interface JobDetailedDiagnosticsMBean {

	String getDescription();

	String getAllDiagnostics();

	String getLocallyScheduledJobs();

	String getLocallyExecutingJobs();
}


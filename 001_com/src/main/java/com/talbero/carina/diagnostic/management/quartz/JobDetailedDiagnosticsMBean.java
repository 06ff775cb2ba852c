package com.talbero.carina.diagnostic.management.quartz;

/**
 * Operations of this component.
 */
public interface JobDetailedDiagnosticsMBean {

	String getDescription();

	String getAllDiagnostics();

	String getLocallyScheduledJobs();

	String getLocallyExecutingJobs();
}


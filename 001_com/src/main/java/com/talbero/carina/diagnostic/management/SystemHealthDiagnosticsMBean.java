package com.talbero.carina.diagnostic.management;

/**
 * Operations of this component.
 */
public interface SystemHealthDiagnosticsMBean {

	String getDescription();

	Integer getSystemActive();

	Long getActiveSessions();

	Integer getActiveDatabaseConnections();

	Long getNumberOfSlowQueries();

	Long getSlowQueriesTimeFrameInMillis();

	Long getSlowQueriesIntervalInMillis();
}


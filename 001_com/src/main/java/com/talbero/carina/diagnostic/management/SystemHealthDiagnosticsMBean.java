package com.talbero.carina.diagnostic.management;

/**
 * JMX management interface of the system health diagnostics.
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


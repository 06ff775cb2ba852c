package com.talbero.carina.diagnostic.persistence.performance;

/**
 * Access to the query logging configuration shared by the whole server.
 */
public final class QueryLoggingConfigurationUtils {

	/**
	 * @return the shared configuration, created with the values of the system properties on first use
	 */
	public static IQueryLoggingConfiguration getConfiguration() {
		return Holder.CONFIGURATION;
	}

	private QueryLoggingConfigurationUtils() {
	}

	private static final class Holder {
		private static final IQueryLoggingConfiguration CONFIGURATION = new DefaultQueryLoggingConfiguration();
	}
}

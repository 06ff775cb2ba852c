package com.talbero.carina.diagnostic.persistence.performance;

/**
 * Whether slow queries are logged and from which duration on.
 */
public interface IQueryLoggingConfiguration {

	void loadLoggingEnabled();

	void setLoggingEnabled(boolean inLoggingEnabled);

	boolean isLoggingEnabled();

	void loadThresholdInMillis();

	void setThresholdInMillis(long inThresholdInMillis);

	long getThresholdInMillis();

	void reset();
}


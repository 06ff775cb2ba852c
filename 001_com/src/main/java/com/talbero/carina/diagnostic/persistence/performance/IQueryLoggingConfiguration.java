package com.talbero.carina.diagnostic.persistence.performance;

/**
 * Operations of this component.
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


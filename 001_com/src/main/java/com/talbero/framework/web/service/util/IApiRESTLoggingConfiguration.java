package com.talbero.framework.web.service.util;

/**
 * The time above which a REST API call is logged as slow.
 */
public interface IApiRESTLoggingConfiguration {

    /**
     * Reads the threshold again from its configuration (e.g. a system property).
     */
    void loadThresholdInMillis();

    void setThresholdInMillis(long inThresholdInMillis);

    /**
     * @return the threshold in milliseconds; calls that take longer are logged
     */
    long getThresholdInMillis();

    /**
     * Sets the threshold back to its default.
     */
    void reset();
}

/*
 * Holds four settings, two LongConfig and two StringConfig, as static objects created when the
 * class is initialized; the private constructor means the settings are only reached through the
 * class.
 */
package com.talbero.framework;

import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;

/**
 * Configuration settings of the message bus.
 */
public class ESBConfig {

    private ESBConfig() {
    }

    /**
     * Each setting passes FRM and ESB as its first two arguments, repeats its own field name as
     * the third and a three-digit sequence, 001 to 004, as the fourth; a new setting follows that
     * same pattern.
     */
    public static final LongConfig FAILOVER_RETRY_COUNT =
            new LongConfig("FRM", "ESB", "FAILOVER_RETRY_COUNT", "001", 10L, 0L, 1000L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig FAILOVER_RETRY_FREQUENCY_IN_MS =
            new LongConfig("FRM", "ESB", "FAILOVER_RETRY_FREQUENCY_IN_MS", "002", 5000L, 100L, 600000L, 1, 1, null, "1.0", null, null, null);

    public static final StringConfig EMAIL_ON_JMS_FAILURE =
            new StringConfig("FRM", "ESB", "EMAIL_ON_JMS_FAILURE", "003", "", 255, false, 1, 1, null, "1.0", null, null, null);

    public static final StringConfig EMAIL_ON_ESB_NETWORK_CONNECTION_CHANGES =
            new StringConfig("FRM", "ESB", "EMAIL_ON_ESB_NETWORK_CONNECTION_CHANGES", "004", "", 255, false, 1, 1, null, "1.0", null, null, null);

}

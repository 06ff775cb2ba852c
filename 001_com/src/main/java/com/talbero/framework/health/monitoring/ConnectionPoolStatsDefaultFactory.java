package com.talbero.framework.health.monitoring;

import org.jetbrains.annotations.NotNull;

/**
 * This factory class is NOT meant to be extended.
 * <p>
 * This class is not meant to be instantiated at all.
 */
public final class ConnectionPoolStatsDefaultFactory {
    /**
     * Returns the candidate itself when it implements IConnectionPoolStats. Any other object, and
     * null (instanceof is false for null), gets a new no-op instance.
     */
    @NotNull
    public static IConnectionPoolStats getConnectionPoolStats(@NotNull final Object inCandidateObject) {
        if (inCandidateObject instanceof IConnectionPoolStats) {
            return (IConnectionPoolStats) inCandidateObject;
        } else {
            return new NoOpConnectionPoolStats();
        }
    }

    private ConnectionPoolStatsDefaultFactory() {
        // Nothing to do.
    }
}

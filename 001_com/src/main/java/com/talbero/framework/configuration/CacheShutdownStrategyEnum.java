package com.talbero.framework.configuration;

/**
 * How the distributed cache of a node is stopped when the node shuts down.
 */
public enum CacheShutdownStrategyEnum {
    /**
     * Graceful stop: the node hands its cache partitions over to the other members first.
     */
    SHUTDOWN,
    /**
     * Forceful stop: the node leaves the cluster at once.
     */
    TERMINATE
}

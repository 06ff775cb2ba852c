package com.talbero.framework.configuration;

/**
 * Cache library the application is configured to use.
 */
public enum CacheProviderLibraryEnum {
    EHCACHE,
    HAZELCAST;

    /**
     * The key of the library, e.g. "HAZELCAST"; the beans of a library are named after it (in lower case).
     */
    public String getKey() {
        return name();
    }
}

package com.talbero.framework.configuration;

/**
 * Cache library the application is configured to use.
 */
public enum CacheProviderLibraryEnum {
    EHCACHE,
    HAZELCAST
}

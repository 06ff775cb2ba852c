package com.talbero.carina.diagnostic.cache.hazelcast;

/**
 * JMX management interface of the cache diagnostics.
 */
public interface CacheDiagnosticsMBean {

	String getDescription();
}


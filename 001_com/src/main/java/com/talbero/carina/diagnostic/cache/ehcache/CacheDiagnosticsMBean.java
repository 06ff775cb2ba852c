package com.talbero.carina.diagnostic.cache.ehcache;

/**
 * JMX management interface of the cache diagnostics.
 */
public interface CacheDiagnosticsMBean {

	String getDescription();
}


package com.talbero.carina.diagnostic.cache.hazelcast;

/**
 * Operations of this component.
 */
public interface CacheDiagnosticsMBean {

	String getDescription();
}


package com.talbero.carina.diagnostic.cache.ehcache;

/**
 * Operations of this component.
 */
public interface CacheDiagnosticsMBean {

	String getDescription();
}


package com.talbero.carina.diagnostic.extension;

/**
 * Operations of this component.
 */
public interface ExtensionDiagnosticsMBean {

	String getCacheDiagnostics();

	String getCacheContents();

	String getExtensionAndCacheStatistics();

	String getDescription();
}


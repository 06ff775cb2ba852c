package com.talbero.carina.diagnostic.extension;

/**
 * JMX management interface of the extension diagnostics.
 */
public interface ExtensionDiagnosticsMBean {

	String getCacheDiagnostics();

	String getCacheContents();

	String getExtensionAndCacheStatistics();

	String getDescription();
}


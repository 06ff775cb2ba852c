package com.talbero.util.diagnostics.extension;

/**
 * Operations of this component.
 */
public interface ExtensionCacheDiagnosticsExecutorMBean {

	String getServiceName();

	String getCacheEntryStatus(String inExtensionName);
}


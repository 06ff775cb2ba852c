package com.talbero.util.diagnostics.extension;

import com.talbero.util.diagnostics.jmx.ISimpleMBean;

/**
 * JMX management interface of the code extension class cache diagnostics.
 */
public interface ExtensionCacheDiagnosticsExecutorMBean extends ISimpleMBean {

	String getServiceName();

	String getCacheEntryStatus(String inExtensionName);
}


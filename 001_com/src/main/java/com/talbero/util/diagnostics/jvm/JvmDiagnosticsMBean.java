/*
 * Declares the JMX operations of the JVM diagnostics: a formatted thread dump, whole or searched
 * by text, a switch for log collection, and readings of a queue size, dropped messages and log
 * rates.
 */
package com.talbero.util.diagnostics.jvm;

import com.talbero.util.diagnostics.jmx.ISimpleMBean;

/**
 * JMX management interface of the JVM diagnostics.
 */
public interface JvmDiagnosticsMBean extends ISimpleMBean {

	String getServiceName();

	String fetchFormattedThreadDump();

	String searchThreadDump(String inSearch);

	Boolean isLogCollectionEnable();

	String enableLogCollection(boolean inEnableLogCollection);

	int getInternalFIFOQueueSize();

	long getNumberOfDroppedMessages();

	long getGeneratedLogRatePerSecond();

	long getGeneratedLogSendRatePerSecond();
}


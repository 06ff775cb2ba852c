package com.talbero.util.diagnostics.jvm;

/**
 * Operations of this component.
 */
public interface JvmDiagnosticsMBean {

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


package com.talbero.extension.statistics;

/**
 * Call statistics associated with the name of the extension called.
 */
public interface IExtensionStatistics {

	String getExtensionName();

	String getDescription();

	ICallStatistics getCallStatistics();

	IExtensionStatistics copy();
}

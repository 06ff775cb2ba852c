package com.talbero.extension.statistics;

/**
 * Execution statistics of a single call made on an extension.
 */
public interface ICallStatistics extends Comparable<ICallStatistics> {

	/**
	 * @return the execution time in milliseconds
	 */
	long getExecutionTime();

	/**
	 * @return the time the call started, in milliseconds since the epoch
	 */
	long getStartTime();

	String getDescription();

	ICallStatistics copy();
}

/*
 * Collects timed extension calls by name and description; collection can be switched on or off,
 * cleared, capped and read as a snapshot.
 */
package com.talbero.extension.statistics;

import com.talbero.framework.util.time.CodeTimer;

/**
 * The extension statistics manager.
 */
public interface IExtensionStatisticsManager {

	void addStatistics(String inExtensionName, String inDescription, CodeTimer inTimer);

	void setEnabled(boolean inEnable);

	boolean isEnabled();

	void clearStatistics();

	IExtensionStatisticsSnapshot getSnapshot();

	void overrideMaxCapacity(boolean inOverride, Long inMaxCapacity);

	/**
	 * Only boxes the int into a Long for the Long overload, so implementers need write just that
	 * one.
	 */
	default void overrideMaxCapacity(boolean inOverride, int inMaxCapacity) {
		overrideMaxCapacity(inOverride, Long.valueOf(inMaxCapacity));
	}

	boolean hasReachedMaxCapacity();
}


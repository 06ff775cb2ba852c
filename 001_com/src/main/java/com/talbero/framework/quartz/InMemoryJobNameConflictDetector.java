package com.talbero.framework.quartz;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * <p>To detect if the to be scheduled Job name conflicted with the existing scheduled Job name under In-Memory (single node or in-JVM testing) mode.
 * Simple compare with the two job names.</p>
 *
 */
class InMemoryJobNameConflictDetector implements JobNameConflictDetector {
	@Override
	public boolean hasJobNameConflict(@NotNull final String inJobNameToBeScheduled, @NotNull final String inJobNameScheduled) {
		// This is an exact, null-safe comparison. Two null names would also count as a conflict.
		return StringUtils.equals(inJobNameToBeScheduled, inJobNameScheduled);
	}
}

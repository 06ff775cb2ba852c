package com.talbero.framework.quartz;

import org.jetbrains.annotations.NotNull;

/**
 * <p>To detect if the to be scheduled Job name conflicted with the existing scheduled Job name under Cluster mode.
 * Adapt Recovery Job naming conversion to check the conflict.</p>
 *
 * @see JobRecoveryNameUtil
 */
class ClusterJobNameConflictDetector implements JobNameConflictDetector {
	/**
	 * Conflict is decided by the recovery naming rules in JobRecoveryNameUtil rather than by plain
	 * string equality.
	 */
	@Override
	public boolean hasJobNameConflict(@NotNull final String inJobNameToBeScheduled, @NotNull final String inJobNameScheduled) {
		return JobRecoveryNameUtil.isRecoveredJobNamesConflict(inJobNameToBeScheduled, inJobNameScheduled);
	}
}

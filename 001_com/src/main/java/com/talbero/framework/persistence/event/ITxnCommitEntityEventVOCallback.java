package com.talbero.framework.persistence.event;

import com.talbero.framework.util.ValueHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Extension of the simple VO based callback to include callback for cleanup.
 */
public interface ITxnCommitEntityEventVOCallback extends ITxnCommitEntityEventCallback<List<ValueHolder>> {

	/**
	 * Called once per processEvents run that found stored events, even after a failure, with that
	 * run's group id and final count.
	 */
	void closeEventGroup(@NotNull String inEventGroupId, long inCatSize);
}

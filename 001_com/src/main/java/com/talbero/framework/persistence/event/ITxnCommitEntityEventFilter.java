package com.talbero.framework.persistence.event;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.Nullable;

public interface ITxnCommitEntityEventFilter<E> {

	/**
	 * Register audit information for the given entity.
	 *
	 * @param inEntityId         Entity Id.
	 * @param inAuditEventTask   Audit task.
	 * @param inFldListThatChanged
	 *                            List of fields to verify if changed prior to adding to the filter results, may be
     *                           null.
	 * @param inFldListToKeep    List of fields that need to be included in the filter results.
	 */
	void registerEntityAuditEvent(EntityId inEntityId, int inAuditEventTask,
	                              @Nullable MetafieldIdList inFldListThatChanged, MetafieldIdList inFldListToKeep);
	/**
	 * Apply event filter to a given audit event.
	 * @param inEventTask An integer representing the audit task.
	 */
	@Nullable
	ValueHolder filter(int inEventTask, E inEvent);

}

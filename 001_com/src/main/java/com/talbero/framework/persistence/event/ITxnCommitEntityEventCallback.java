/*
 * Declares a callback that processes one batch of event data for an entity and audit task within
 * an event group.
 */
package com.talbero.framework.persistence.event;

import com.talbero.framework.metafields.entity.EntityId;

import org.jetbrains.annotations.NotNull;

/**
 * A simple callback to process events.
 */
public interface ITxnCommitEntityEventCallback<V> {

	int process(@NotNull String inEventGroupId, long inEventGroupSize, @NotNull EntityId inEntityId,
	            int inEventTask, @NotNull V inEventData);
}

/*
 * Collects filtered audit events during a transaction and later hands them, grouped, to a
 * callback. receiveEntityAuditEvents runs each event through the registered filter and keeps the
 * non-null results, grouped by entity id and then by audit task. It stores that map in the bound
 * transaction's request parameters under a key unique to the concrete class. processEvents reads
 * the map back and passes each group to the callback with a running count, then removes the map
 * and closes the group; clearEvents only removes it. registerFilter has to run before events
 * arrive, since every event goes through the filter.
 */
package com.talbero.framework.persistence.event;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractTxnCommitEntityEventInterceptor<E extends AuditEvent, F extends ITxnCommitEntityAuditEventFilter, C extends ITxnCommitEntityEventVOCallback>
		implements ITxnCommitEntityEventInterceptor<E, F> {

	/**
	 * Prefix of the request-parameter key; the class name appended in the constructor keeps each
	 * subclass's events apart in the shared map.
	 */
	private static final String DYNAMIC_AUDIT_EVENTS = "dynamicAuditEvents-";

	private final String _instanceName;
	
	private F _filter;

	/**
	 * Inner class used to group audit data. The data is partitioned by entity id, then audit task.
	 */
	private static class EntityAuditEventTaskMap {
		
		/**
		 * Creates a task's list on first use and appends to it, so each task's events keep their
		 * arrival order.
		 */
		public void add(int inEventTask, @NotNull ValueHolder inEventData) {
			List<ValueHolder> events = _taskEvents.get(inEventTask);

			if (events == null) {
				events = new ArrayList<ValueHolder>(0);
				_taskEvents.put(inEventTask, events);
			}

			events.add(inEventData);
		}

		@NotNull
		public Map<Integer, List<ValueHolder>> getEvents() {
			// The map cannot be changed through this view, but the lists inside it still can.
			return Collections.unmodifiableMap(_taskEvents);
		}

		private final Map<Integer, List<ValueHolder>> _taskEvents = new HashMap<>(16);
	}

	public AbstractTxnCommitEntityEventInterceptor() {
		// For a subclass named a.B the key is dynamicAuditEvents-a.B, so all instances of one
		// class use the same slot.
		_instanceName = DYNAMIC_AUDIT_EVENTS + this.getClass().getName();
	}

	// --------------------------------------------------------
	//
	// Impl of ITxnCommitEntityEventInterceptor
	//
	// --------------------------------------------------------

	@Override
	public final void registerFilter(F inFilter) {
		_filter = inFilter;
	}

	/**
	 * @see ITxnCommitEntityEventInterceptor#receiveEntityAuditEvents(List)
	 */
	@Override
	public void receiveEntityAuditEvents(List<E> inAuditEvents) {
		// Without a bound transaction there is nowhere to store events, so they are dropped.
		if (!TransactionParms.isBound() || inAuditEvents.isEmpty()) {
			return;
		}
		//Group data by entity and audit task
		Map<EntityId, EntityAuditEventTaskMap> events = new HashMap<EntityId, EntityAuditEventTaskMap>(16);

		for (E event : inAuditEvents) {
			int eventTask = event.getTask();
			ValueHolder eventValues = _filter.filter(eventTask, event);
			if (eventValues != null) {
				Entity entity = event.getEntity();
				// The id comes from the entity name, so events for entities with the same name
				// share one group.
				EntityId entityId = EntityIdFactory.valueOf(entity.getEntityName());
				saveEntityAuditEvent(entityId, eventTask, events, eventValues);
			}
		}

		if (!events.isEmpty()) {
			TransactionParms txnParms = TransactionParms.getBoundParms();

			// Request parameters are created when absent; the put below replaces any map stored
			// earlier under this key in the transaction rather than merging with it.
			Map txnReqParms = txnParms.getRequestParms();
			if (txnReqParms == null) {
				txnReqParms = new HashMap<>(16);
				txnParms.setRequestParms(txnReqParms);
			}

			txnReqParms.put(_instanceName, events);

		}
	}

	@Override
	public void processEvents() {
		// Without a callback the stored events stay in place until clearEvents removes them.
		C callback = getProcessCallback();
		if (callback == null) {
			return;
		}

		if (!TransactionParms.isBound()) {
			return;
		}

		TransactionParms txnParms = TransactionParms.getBoundParms();

		Map<?, ?> txnReqParams = txnParms.getRequestParms();
		if (txnReqParams == null) {
			return;
		}

		@SuppressWarnings("unchecked")
		Map<EntityId, EntityAuditEventTaskMap> events = (Map<EntityId, EntityAuditEventTaskMap>) txnReqParams.get(_instanceName);
		if (events == null || events.isEmpty()) {
			return;
		}

		// Each processEvents call opens one new event group with a random id.
		String eventGroupId = UUID.randomUUID().toString();
		long eventGroupSize = 0;
		try {
			for (Map.Entry<EntityId, EntityAuditEventTaskMap> entityEventsMap : events.entrySet()) {
				EntityId entityId = entityEventsMap.getKey();
				EntityAuditEventTaskMap entityTaskMap = entityEventsMap.getValue();

				for (Map.Entry<Integer, List<ValueHolder>> eventTaskEntry : entityTaskMap.getEvents().entrySet()) {
					Integer eventTaskEntryKey = eventTaskEntry.getKey();
					List<ValueHolder> eventTaskEntryValue = eventTaskEntry.getValue();
					// The size passed is the count before this batch: if batches return 3 and then
					// 2, the callback sees 0 and then 3, and closeEventGroup gets 5; negative
					// returns are not added.
					int entriesProcessed = callback.process(eventGroupId, eventGroupSize, entityId, eventTaskEntryKey, eventTaskEntryValue);
					if (entriesProcessed >= 0) {
						eventGroupSize += (long) entriesProcessed;
					}
				}
			}
		} finally {
			// clean up the stored events even on exception, then close the event group
			txnReqParams.remove(_instanceName);
			// Also runs after an exception, with the size counted up to that point.
			callback.closeEventGroup(eventGroupId, eventGroupSize);
		}
	}

	@Override
	public void clearEvents() {
		if (TransactionParms.isBound()) {
			TransactionParms txnParms = TransactionParms.getBoundParms();

			Map<?, ?> txnReqParams = txnParms.getRequestParms();
			if (txnReqParams != null) {
				txnReqParams.remove(_instanceName);
			}
		}
	}

	// ------------------------------------------------------------
	// Helper methods - may override for change of behavior
	// ------------------------------------------------------------

	/**
	 * This method should return an instance of the callback to be used in processEvents(). Returns null by default,
	 * in which case no events are processed.
	 *
	 * @return The callback used for processing events.
	 */
	@Nullable
	protected C getProcessCallback() {
		return null;
	}

	protected void saveEntityAuditEvent(@NotNull EntityId inEntityId, int inAuditTask,
	                                    @NotNull Map<EntityId, EntityAuditEventTaskMap> inEvents,
	                                    @NotNull ValueHolder inEventData) {
		EntityAuditEventTaskMap entityEvents = inEvents.get(inEntityId);
		if (entityEvents == null) {
			entityEvents = new EntityAuditEventTaskMap();
		}

		entityEvents.add(inAuditTask, inEventData);
		// The put is needed for a newly created group, which is not yet in the map; for an
		// existing group it stores the same value again.
		inEvents.put(inEntityId, entityEvents);
	}
}

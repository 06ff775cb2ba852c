package com.talbero.framework.persistence.event;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds per-entity audit registrations in memory; subclasses call isEntityAuditTaskRegistered to
 * decide whether an event is kept.
 */
public abstract class AbstractTxnCommitEntityEventFilter<E extends AuditEvent>
		implements ITxnCommitEntityEventFilter<E> {

	/**
	 * In-memory audit info, keyed by entity id.
	 */
	protected final Map<EntityId, TxnEntityAuditInfo> _entities;

	/**
	 * Data holder class used to keep in memory audit info for an entity.
	 * Each audit task may specify a set of metafields whose changes trigger it (fieldsThatChanged)
	 * and a set of metafields that are kept (fieldsToKeep).
	 */
	protected static class TxnEntityAuditInfo {

		private EntityId _entityId;

		/**
		 * Keyed by task number, so registering the same task again replaces its earlier field
		 * lists. With load factor 1.0, five tasks fit before the table resizes.
		 */
		private final Map<Integer ,AuditTaskInfo> _auditTasks = new HashMap<Integer ,AuditTaskInfo>(5, 1.0f);

		private TxnEntityAuditInfo() {
			// hidden constructor
		}

		/**
		 * Prepare entity information.
		 */
		public TxnEntityAuditInfo(EntityId inEntityId) {
			_entityId = inEntityId;
		}

		public void addAuditTask(int inAuditTask, MetafieldIdList inFieldsThatChanged, MetafieldIdList inFieldsToKeep) {
			_auditTasks.put(inAuditTask, new AuditTaskInfo(inAuditTask, inFieldsThatChanged,inFieldsToKeep));
		}

		public EntityId getEntityId() {
			return _entityId;
		}

		public AuditTaskInfo getAuditTask(int inAuditTask) {
			return _auditTasks.get(inAuditTask);
		}

		/**
		 * @param inAuditTask
		 * @return yes if the requested audit task is defined
		 */
		public boolean containsTask(int inAuditTask) {
			return _auditTasks.containsKey(inAuditTask);
		}

		/**
		 * Returns false for a task that was never registered. A null changed-field list applies
		 * whatever changed. A non-null list applies only when at least one change names one of its
		 * fields, so an empty list never applies.
		 */
		public boolean applies(int inAuditTask, FieldChanges inFieldChanges) {
			boolean applies = false;

			AuditTaskInfo auditTaskInfo = _auditTasks.get(inAuditTask);
			if (auditTaskInfo != null) {
				MetafieldIdList fields = auditTaskInfo.getFieldsThatChanged();
				//if the tasks has to trigger on a field change, but no field is found in the fieldChanges, it doesn't apply.
				//To be captured regardless of field changes, an audit task has to be declared with no fields that changed.
				if (fields != null) {
					// inFieldChanges must be non-null whenever the task has a field list.
					for (final Iterator<FieldChange> itr = inFieldChanges.getIterator(); itr.hasNext();) {
						final FieldChange fieldChg = itr.next();
						if (fields.contains(fieldChg.getMetafieldId())) {
							applies = true;
							break;
						}
					}
				} else {
					applies = true;
				}
			}
			return applies;
		}
	}



	/**
	 * Holder class for audit task info that defines:
	 *  auditTask - the audit task
	 *  fieldsThatChanged - fields whose changes make the task apply
	 *  fieldsToKeep - fields that are kept
	 */
	protected static class AuditTaskInfo {
		private int _auditTask;
		private MetafieldIdList _fieldsThatChanged;
		private MetafieldIdList _fieldsToKeep;

		private AuditTaskInfo() {
			// hidden constructor
		}

		AuditTaskInfo(int inAuditTask, MetafieldIdList inFieldsThatChanged, MetafieldIdList inFieldsToKeep) {
			_auditTask = inAuditTask;
			_fieldsThatChanged = inFieldsThatChanged;
			_fieldsToKeep = inFieldsToKeep;
		}

		public int getAuditTask() {
			return _auditTask;
		}

		public MetafieldIdList getFieldsThatChanged() {
			return _fieldsThatChanged;
		}

		public MetafieldIdList getFieldsToKeep() {
			return _fieldsToKeep;
		}
	}

	public AbstractTxnCommitEntityEventFilter() {
		_entities = new HashMap<EntityId, TxnEntityAuditInfo>();
	}

	// --------------------------------------------------------
	//
	// Impl of ITxnCommitEntityEventFilter
	//
	// --------------------------------------------------------

	/**
	 * @see com.talbero.framework.persistence.event.ITxnCommitEntityEventFilter#registerEntityAuditEvent(EntityId, int, MetafieldIdList, MetafieldIdList)
	 */
	@Override
	public void registerEntityAuditEvent(EntityId inEntityId,
	                                     int inAuditEventTask,
	                                     @Nullable MetafieldIdList inFldListThatChanged,
	                                     MetafieldIdList inFldListToKeep) {

		// The entity entry is created on first registration; later calls for the same entity add
		// or replace tasks on that one entry.
		TxnEntityAuditInfo auditInfo = getEntityAuditInfo(inEntityId);
		if (auditInfo == null) {
			auditInfo = new TxnEntityAuditInfo(inEntityId);
			addEntityAuditInfo(inEntityId, auditInfo);
		}
		auditInfo.addAuditTask(inAuditEventTask, inFldListThatChanged, inFldListToKeep);
	}

	/**
	 * Check audit events defined for the current entity and task to see if the event applies.
	 */
	protected boolean isEntityAuditTaskRegistered(EntityId inEntityId, E inAuditEvent) {
		TxnEntityAuditInfo entityAuditInfo = getEntityAuditInfo(inEntityId);

		int auditTask = inAuditEvent.getTask();
		// Unknown tasks return false before the event's field changes are read.
		if(entityAuditInfo != null && entityAuditInfo.containsTask(auditTask)) {
			return entityAuditInfo.applies(auditTask, inAuditEvent.getFieldChanges());
		} else {
			return false;
		}
	}
	// ------------------------------------------------------------
	// Getters / Setters
	// ------------------------------------------------------------

	@Nullable
	protected TxnEntityAuditInfo getEntityAuditInfo(EntityId inEntityId) {
		return _entities.get(inEntityId);
	}

	/**
	 * Returns the entry previously stored under this id, or null if there was none.
	 */
	protected TxnEntityAuditInfo addEntityAuditInfo(@NotNull EntityId inEntityId, TxnEntityAuditInfo inAuditInfo) {
		return _entities.put(inEntityId, inAuditInfo);
	}
}

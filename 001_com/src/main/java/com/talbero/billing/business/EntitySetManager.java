/*
 * Brings the stored event types in line with the billing event enum when the module starts. It
 * runs in one transaction under the system user context with the USER_DBA data source, and finds
 * each entity set use registered for "EventType". For each one it switches to the system context
 * of that scope. There it creates missing non-obsolete event types, updates the facility-service
 * flag and life-cycle state of existing ones, and then resolves the built-in EDI event types and
 * lock types. If there is no such entity set use, nothing is created or updated.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.BaseEntitySetManager;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.model.ArgoLockType;
import com.talbero.argo.business.reference.EntitySetUse;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.TransactionParms;
import com.talbero.services.ServicesField;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Initializes entity manager for Services Module.
 *
 */
public class EntitySetManager extends BaseEntitySetManager {
	/**
	 * Initializes per-subclass entity setup
	 */
	@Override
	public void initializeUpperLevelModules() {
		LOGGER.info("postInitialize: Initializing the Services Module.");

		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				//set thread datasource to user_dba for a maintenance updates
				ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
				// Only entity set uses whose entity id is "EventType" are read; each one gives a
				// scope that the event types are synced for.
				DomainQuery dq = QueryUtils.createDomainQuery("EntitySetUse").addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, "EventType"));
				List<EntitySetUse> sets = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
				for (EntitySetUse esu : sets) {
					IScopeEnum scopeEnum = esu.getEnstuScope();
					Serializable scopeKey = esu.getEnstuScopeGkey();
					// The system user context for this scope is bound to the transaction
					// parameters, so the lookups and saves below run against that scope.
					UserContext uc = ContextHelper.getSystemUserContextForScope(scopeEnum, scopeKey);
					TransactionParms.getBoundParms().setUserContext(uc);
					// USER_DBA is set again after the context switch, so the writes for every
					// scope use that data source.
					ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
					for (Iterator eventEnumIterator = BillingEventEnum.iterator(); eventEnumIterator.hasNext(); ) {
						Object o = eventEnumIterator.next();
						// The iterator yields plain objects; anything that is not a
						// BillingEventEnum is skipped.
						if (o instanceof BillingEventEnum) {
							BillingEventEnum eventEnum = (BillingEventEnum) o;
							String eventTypeId = eventEnum.getId();
							EventType eventType = EventType.findEventType(eventTypeId);
							boolean shouldBeFacilityService = eventEnum.isFacilityService();

							// When no type is stored, an obsolete enum value creates nothing.
							// Otherwise a new built-in event type is saved with the id,
							// description and applies-to entity from the enum, along with its
							// billable, notifiable and facility-service flags.
							if (eventType == null) {
								if (!eventEnum.isObsolete()) {
									eventType = new EventType();
									FieldChanges changes = new FieldChanges();
									changes.setFieldChange(ServicesField.EVNTTYPE_ID, eventTypeId);
									changes.setFieldChange(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE, shouldBeFacilityService);
									changes.setFieldChange(ServicesField.EVNTTYPE_DESCRIPTION, eventEnum.getDescription());
									changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, eventEnum.getAppliesToEntityType());
									changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, eventEnum.isBillable());
									changes.setFieldChange(ServicesField.EVNTTYPE_IS_NOTIFIABLE, eventEnum.isNotifiable());
									changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, true);
									eventType.applyFieldChanges(changes);
									Roastery.getHibernateApi().save(eventType);
								}
							} else {
								boolean updated = false;
								// A null stored flag counts as false: for example, stored null
								// with an enum value of true gives false != true, and the flag is
								// rewritten to true.
								boolean isFacilityService = eventType.getEvnttypeIsFacilityService() != null && eventType.getEvnttypeIsFacilityService();
								if (isFacilityService != shouldBeFacilityService) {
									FieldChanges changes = new FieldChanges();
									changes.setFieldChange(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE, shouldBeFacilityService);
									eventType.applyFieldChanges(changes);
									LOGGER.warn("changed event type <" + eventTypeId + ">'s value for isFacilityService to " + shouldBeFacilityService);
									updated = true;
								}
								// The life-cycle state follows the enum both ways: an obsolete
								// value marks the type OBSOLETE, and a stored OBSOLETE type whose
								// enum value is no longer obsolete goes back to ACTIVE.
								if (eventEnum.isObsolete()) {
									if (!LifeCycleStateEnum.OBSOLETE.equals(eventType.getEvnttypeLifeCycleState())) {
										eventType.setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
										EventEnum replacedBy = eventEnum.getReplacedBy();
										// When there is no replacement, the log shows "none".
										String replacedByKey = (replacedBy == null) ? "none" : replacedBy.getKey();
										LOGGER.warn("made event type <" + eventTypeId + "> obsolete, replaced by " + replacedByKey);
										updated = true;
									}
								} else {
									if (LifeCycleStateEnum.OBSOLETE.equals(eventType.getEvnttypeLifeCycleState())) {
										eventType.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
										LOGGER.warn("made event type <" + eventTypeId + "> NOT obsolete");
										updated = true;
									}
								}
								// Update and flush run only when at least one of the checks above
								// changed the type, so unchanged types cause no write.
								if (updated) {
									Roastery.getHibernateApi().update(eventType);
									HibernateApi.getInstance().flush();
								}
							}
						}
					}
					//Create built-in Lock types and EDI Event Types
					EventType.resolveAllBuiltInEdiEventTypes();
					// Runs once for each entity set use, after the event loop and inside that
					// scope's context.
					ArgoLockType.resolveAllBuiltInLockTypes();
				}
			}
		});

		LOGGER.info("postInitialize: DONE Initializing the Services Module.");
	}

	/**
	 * Shared logger for the start and end messages and for each warning about a changed event
	 * type.
	 */
	private static final Logger LOGGER = Logger.getLogger(EntitySetManager.class);
}

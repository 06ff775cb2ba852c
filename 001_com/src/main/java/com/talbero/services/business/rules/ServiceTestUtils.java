package com.talbero.services.business.rules;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventEcAlarm;
import com.talbero.services.business.event.EventFieldChange;
import com.talbero.services.business.event.NoticeRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers that find, create, update and purge services entities (flag types, event types,
 * rules, notices, events, alarms) through HibernateApi. Saves here are not flushed; only the bulk
 * purges flush.
 */
public class ServiceTestUtils {

	private static final String SYSTEM_CODE_EXTENSION_DIR = "extension/system/";
	private static final String GROOVY_EXTENSION = ".groovy";

	/**
	 * Find an existing, or create a test FlagType with the given Id.
	 * @param inId					Flag Type ID
	 * @param inDescription			Flag Type Description
	 * @param inIsHoldType			Applies-to: true is HOLD, false is PERMISSION
	 * @param inAppliesToEntityType	Applies-to class: Container, Unit
	 * @return						The FlagType object
	 */
	public static FlagType findOrCreateFlagType(String inId, String inDescription, boolean inIsHoldType, LogicalEntityEnum inAppliesToEntityType) {
		// Delegates with reference-unique set to false.
		return findOrCreateFlagType(inId, inDescription, inIsHoldType, false , inAppliesToEntityType);
	}
	/**
	 * Find an existing, or create a test FlagType with the given Id.
	 * @param inId					Flag Type ID
	 * @param inDescription			Flag Type Description
	 * @param inIsHoldType			Applies-to: true is HOLD, false is PERMISSION
	 * @param inIsReferenceUnique	Is reference unique
	 * @param inAppliesToEntityType	Applies-to class: Container, Unit
	 * @return						The FlagType object
	 */
	public static FlagType findOrCreateFlagType(String inId, String inDescription, boolean inIsHoldType, boolean inIsReferenceUnique, LogicalEntityEnum inAppliesToEntityType) {
		// Maps the boolean onto the flag purpose. True gives HOLD and false gives PERMISSION, so
		// no other purpose can be reached through this helper.
		FlagPurposeEnum purpose = null;
		if(inIsHoldType) {
			purpose = FlagPurposeEnum.HOLD;
		} else {
			purpose = FlagPurposeEnum.PERMISSION;
		}
		return FlagType.findOrCreateFlagType(inId, inDescription, purpose, inIsReferenceUnique, inAppliesToEntityType);
	}
	/**
	 * Update OR Create a test FlagType with the given Id.
	 * @param inId					Flag Type ID
	 * @param inDescription			Flag Type Description
	 * @param inIsHoldType			Applies-to: true is HOLD, false is PERMISSION
	 * @param inIsReferenceUnique	Is reference unique
	 * @param inAppliesToEntityType	Applies-to class: Container, Unit
	 * @return						The FlagType object
	 */
	public static FlagType updateOrCreateFlagType(String inId, String inDescription, boolean inIsHoldType, boolean inIsReferenceUnique, LogicalEntityEnum inAppliesToEntityType) {
		// Same HOLD/PERMISSION mapping as findOrCreateFlagType, but it delegates to
		// FlagType.updateOrCreateFlagType.
		FlagPurposeEnum purpose = null;
		if(inIsHoldType) {
			purpose = FlagPurposeEnum.HOLD;
		} else {
			purpose = FlagPurposeEnum.PERMISSION;
		}
		return FlagType.updateOrCreateFlagType(inId, inDescription, purpose, inIsReferenceUnique, inAppliesToEntityType);
	}

	/**
	 * Find an existing, or create a new Event type for the given object type, and predicate.
	 * @param inId				Event type ID
	 * @param inDescription		Eventy type description
	 * @param inEntityType		The entity type to which this Event Type applies
	 * @param inPredicate		Predicate
	 * @return					The EventType
	 */
	public static EventType findOrCreateEventType(String inId, String inDescription, LogicalEntityEnum inEntityType, SavedPredicate inPredicate) {
		return EventType.findOrCreateEventType(inId, inDescription, inEntityType, inPredicate);
	}
	/**
	 * Update OR Create a new Event type for the given object type, and predicate.
	 * @param inId				Event type ID
	 * @param inDescription		Eventy type description
	 * @param inEntityType		The entity type to which this Event Type applies
	 * @param inPredicate		Predicate
	 * @return					The EventType
	 */
	public static EventType updateOrCreateEventType(String inId, String inDescription, LogicalEntityEnum inEntityType, SavedPredicate inPredicate) {
		return EventType.updateOrCreateEventType(inId, inDescription, inEntityType, inPredicate);
	}

	/**
	 * Find an existing, or create an Event Effect for the given event type.
	 * @param inEventType			The event type
	 * @param inField				The id of the field name to be updated
	 * @param inDefaultValue		The value to be applied
	 * @param inIsAutoUpdate		Is the field auto updated upon event completion?
	 * @param inIsUpdateField		Can this field be updated by the user when the event is recorded?
	 * @param inIsTraceable			Whether to keep history of field changes
	 * @param inIsRequired			Is this field required to be supplied when the event is recorded
	 * @return						The existing or newly saved EventEffect
	 */
	public static EventEffect findOrCreateEventEffect(EventType inEventType, MetafieldId inField, String inDefaultValue, boolean inIsAutoUpdate, boolean inIsUpdateField, boolean inIsTraceable, boolean inIsRequired) {
        // Effects match on the field's qualified id only. An existing effect for the field is
        // returned unchanged, so the default value and flags passed in are ignored in that case. A
        // null set means there are no effects yet, and the method goes on to create one.
        Set existingRules = inEventType.getEvnttypeEventEffects();
        if (existingRules != null) {
			for (Object existingRule : existingRules) {
				EventEffect rule = (EventEffect)existingRule;
				// inField must not be null. Its qualified id is compared with the stored field
				// name string.
				if (inField.getQualifiedId().equals(rule.getEvnteffFieldName())) {
					return rule;
                }
			}
        }
        // The link to the event type is set on the effect side only. The effect is saved but not
        // flushed.
        EventEffect rule = new EventEffect();
		rule.setEvnteffFieldName(inField.getQualifiedId());
		rule.setEvnteffAutoValue(inDefaultValue);
		rule.setEvnteffIsAutoUpdated(inIsAutoUpdate);
		rule.setEvnteffIsTraceable(inIsTraceable);
		rule.setEvnteffIsUpdatable(inIsUpdateField);
		rule.setEvnteffIsRequired(inIsRequired);
		rule.setEvnteffEventType(inEventType);
		HibernateApi.getInstance().save(rule);
		return rule;
	}

	/**
	 * Find an existing, or create a rule putting a last stop between a guardian object and the service event of the given service type, with the given flag type
	 * (i.e. you are not allowed to do this service on this object because of the pre-requiste restriction flag
	 * @param inRuleName			Rule name
	 * @param inRuleType			Rule type
	 * @param inFilter				The filter predicate
	 * @param inPathToGuardian		The path in a filter predicate from an entity to the guardian (null if the filter is already applied to the guardian)
	 * @param inServiceType			The service type
	 * @param inFlagType			The restriction flag type
	 * @return						The ServiceRule
	 */
	public static ServiceRule findOrCreateServiceRule(String inRuleName, ServiceRuleTypeEnum inRuleType,
													  @Nullable SavedPredicate inFilter, @Nullable MetafieldId inPathToGuardian,
													  EventType inServiceType, FlagType inFlagType) {
        // Passes null as the prerequisite service type.
        return findOrCreateServiceRule(inRuleName, inRuleType, inFilter, inPathToGuardian, inServiceType, inFlagType, null);
	}

	/**
	 * Find an existing, or create a rule putting a last stop between a guardian object and the service event of the given service type, with the given flag type
	 * (i.e. you are not allowed to do this service on this object because of the pre-requiste restriction flag
	 * @param inRuleName			Rule name
	 * @param inRuleType			Rule type
	 * @param inFilter				The filter predicate
	 * @param inPathToGuardian		The path in a filter predicate from an entity to the guardian (null if the filter is already applied to the guardian)
	 * @param inEventType			The service type
	 * @param inFlagType			The restriction flag type
	 * @param inPrerequisiteServiceType	The prerequisite service type
	 * @return						The ServiceRule
	 */
	public static ServiceRule findOrCreateServiceRule(String inRuleName, ServiceRuleTypeEnum inRuleType,
													  SavedPredicate inFilter, MetafieldId inPathToGuardian,
													  EventType inEventType, FlagType inFlagType,
													  EventType inPrerequisiteServiceType) {
        return ServiceRule.findOrCreateServiceRule(inRuleName, inRuleType, inFilter, inPathToGuardian, inEventType, inFlagType, inPrerequisiteServiceType);
	}

	/**
	 * Update OR Create a rule putting a last stop between a guardian object and the service event of the given service type, with the given flag type
	 * (i.e. you are not allowed to do this service on this object because of the pre-requiste restriction flag
	 * @param inRuleName			Rule name
	 * @param inRuleType			Rule type
	 * @param inFilter				The filter predicate
	 * @param inPathToGuardian		The path in a filter predicate from an entity to the guardian (null if the filter is already applied to the guardian)
	 * @param inEventType			The service type
	 * @param inFlagType			The restriction flag type
	 * @param inPrerequisiteServiceType	The prerequisite service type
	 * @return						The ServiceRule
	 */
	public static ServiceRule updateOrCreateServiceRule(String inRuleName, ServiceRuleTypeEnum inRuleType,
													  SavedPredicate inFilter, MetafieldId inPathToGuardian,
													  EventType inEventType, FlagType inFlagType,
													  EventType inPrerequisiteServiceType) {
        return ServiceRule.updateOrCreateServiceRule(inRuleName, inRuleType, inFilter, inPathToGuardian, inEventType, inFlagType, inPrerequisiteServiceType);
	}

	/**
	 * Always creates a new row, even if the rule already has a field with this name.
	 * createOrUpdateAutoUpdateField looks up the existing field first.
	 */
	public static AutoUpdateField createAutoUpdateField(AutoUpdateRule inRule, String inFieldName, String inUpdateValue) {
		AutoUpdateField updateField = new AutoUpdateField();
		updateField.setAutofieldAutoUpdateRule(inRule);
		updateField.setAutofieldFieldName(inFieldName);
		updateField.setAutofieldUpdateValue(inUpdateValue);
		HibernateApi.getInstance().save(updateField);
		return updateField;
	}

	public static AutoUpdateField createOrUpdateAutoUpdateField(AutoUpdateRule inRule, String inFieldName, String inUpdateValue) {
		// The lookup is by field name within the given rule. An existing field keeps its row and
		// only has its update value rewritten.
		AutoUpdateField updateField = AutoUpdateField.findAutoUpdateField(inFieldName, inRule);
		if(updateField == null) {
			updateField = new AutoUpdateField();
		}
		updateField.setAutofieldAutoUpdateRule(inRule);
		updateField.setAutofieldFieldName(inFieldName);
		updateField.setAutofieldUpdateValue(inUpdateValue);
		// Uses saveOrUpdate because updateField may be an instance that is already persistent.
		HibernateApi.getInstance().saveOrUpdate(updateField);
		return updateField;
	}

	/**
	 * A null key does nothing. Otherwise the rule is loaded by key and deleted through
	 * ArgoUtils.carefulDelete.
	 */
	public static void deleteAutoUpdateRule(Serializable inRuleGkey) {
		if (inRuleGkey != null) {
			AutoUpdateRule autoUpRule = HibernateApi.getInstance().load(AutoUpdateRule.class, inRuleGkey);
			ArgoUtils.carefulDelete(autoUpRule);
			LOGGER.info("test rule deleted...");
		}
	}


	/**
	 * The lookup is by name only. If a rule with this name exists, it is returned as it is, and
	 * the event type, filter, field and flag sets passed in are not applied to it.
	 */
	public static AutoUpdateRule findOrCreateAutoUpdateRule(String inRuleName, EventType inEventType, SavedPredicate inPredicate, Set inUpdateFields, Set inUpdateFlags) {
		LOGGER.info("findOrCreateAutoUpdateRule for " + inRuleName);
		AutoUpdateRule rule = AutoUpdateRule.findAutoUpdateRule(inRuleName);
		if(rule == null) {
			LOGGER.info("no rule for " + inRuleName + " found. Creating new one");
			rule = new AutoUpdateRule();
			rule.setAutorlName(inRuleName);
			rule.setAutorlEventType(inEventType);
			rule.setAutorlFilter(inPredicate);
			rule.setAutorlAutoUpdateFields(inUpdateFields);
			rule.setAutorlAutoUpdateFlags(inUpdateFlags);
			HibernateApi.getInstance().save(rule);
		}
		return rule;
	}

	/**
	 * Deletes every flag and veto on the entity, matched on both logical entity type and primary
	 * key. Records on another entity type that share the same key are kept. A null entity does
	 * nothing.
	 */
	public static void deleteFlagsAndVetoes(LogicalEntity inLogicalEntity) {
    	if(inLogicalEntity == null) {
    		return;
		}
		DomainQuery flagdq = QueryUtils.createDomainQuery("Flag")
				.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()));
		purgeEntitiesByDomainQuery(flagdq);

		DomainQuery dq = QueryUtils.createDomainQuery("Veto")
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()));
		purgeEntitiesByDomainQuery(dq);
	}

	/**
	 * Loads the matching entities and deletes them one at a time through ArgoUtils.carefulDelete,
	 * not with the bulk deleteByDomainQuery used by the purge methods below.
	 */
	public static void purgeEntitiesByDomainQuery(DomainQuery inDq) {
		List purgeList = HibernateApi.getInstance().findEntitiesByDomainQuery(inDq);
		for (Object entity : purgeList) {
			ArgoUtils.carefulDelete(entity);
		}
	}

	/**
	 * Find, and return the service event linked to the given ecAlarm key.
	 * @param inEcAlarmGkey		The ecAlarm primary key
	 * @return					The corresponding service event if any. NULL if none (ie. the alarm is not an event alarm)
	 */
	public static Event findTestServiceEventFromAlarm(Long inEcAlarmGkey) {
		// The key must name an existing alarm in the thread's yard, because the subtype check
		// reads the result directly.
		EcAlarm alarm = EcAlarm.findByPkey(ContextHelper.getThreadYardKey(), inEcAlarmGkey);
		if(!EcAlarmTypeEnum.EVENT.equals(alarm.getEcalarmSubType())) {
			return null;
		}
		// The cast relies on every alarm with the EVENT subtype being an EventEcAlarm.
		Long eventGkey = ((EventEcAlarm)alarm).getEventecalarmEvent().getEvntGkey();
		// Re-queries the event by key, so this returns null if that event row is gone.
		Event event = findTestServiceEvent(eventGkey);
		return event;
	}


	/**
	 * Find, and return a single service event from the given event key.
	 * @param inEventGkey		The event primary key
	 * @return					The corresponding service event if any. NULL if none
	 */
    public static Event findTestServiceEvent(Long inEventGkey) {
		DomainQuery serviceEventsDq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_GKEY, inEventGkey));
		List<Event> events = HibernateApi.getInstance().findEntitiesByDomainQuery(serviceEventsDq);
		// Only the first result is used. An empty result gives null.
		if(!events.isEmpty()) {
			return events.get(0);
        }
        return null;
    }

	/**
	 * Create an EcAlarm general notice.
	 *
	 * @param inEcAlarmCodeExtensionFile The classpath file of the code extension that should handle the ec alarm.
	 * @param inEventEnum                Event to be connected to the notice.
	 * @param inCodeExtensionName        Name for the code extension.
	 * @param inEntityEnum               Entity to be connected to the notice.
	 */
	public static void createEcAlarmGeneralNotice(String inEcAlarmCodeExtensionFile,
												  EventEnum inEventEnum,
												  String inCodeExtensionName,
												  LogicalEntityEnum inEntityEnum) {

		//Cleanup leftovers.
		DomainQuery noticeRequestDq = QueryUtils.createDomainQuery("NoticeRequest");
		// Deletes all notice requests, whatever their event or entity, so once saved the new
		// request is the only one. The flush applies the bulk delete before anything else runs.
		HibernateApi.getInstance().deleteByDomainQuery(noticeRequestDq);
		HibernateApi.getInstance().flush();

		EventType eType = EventType.resolveIEventType(inEventEnum);

		// The file is read from the classpath. getBytes below encodes it with the platform default
		// charset.
		String extensionContent = ArgoUtils.loadClasspathFileAsString(inEcAlarmCodeExtensionFile);
		// The extension is placed at the parent of the current user's scope coordinate, not at the
		// current scope.
		Extension extension = Extension.createOrUpdateAtGivenScope(inCodeExtensionName,
				ExtensionLanguageEnum.GROOVY,
				"GENERAL_NOTICES_CODE_EXTENSION",
				extensionContent.getBytes(),
				ContextHelper.getThreadUserContext().getScopeCoordinate().getParentCoordinate());
		LOGGER.warn("Created/Updated extension: " + extension );
		LOGGER.warn("Wise Debug: Existing extension type is: " + extension.getExtensionType());
		LOGGER.warn("Wise Debug: Existing extension instatiation mode is: " + extension.getExtensionType().getExtensionInstantiationMode());
		// Links the entity type, event type and extension into one request. It is saved but not
		// flushed.
		NoticeRequest noticeRequest = NoticeRequest.createNoticeRequestTriggeringCodeExtension(inEntityEnum, eType, extension);
		HibernateApi.getInstance().save(noticeRequest);
	}

	/**
	 * Purge the NoticeRequests table, the ecAlarms table, and EventEcAlarms table, Services Event table
	 */
	public static void purgeAllNoticesServiceEventsAndAlarms() {
		// Notice requests are purged and flushed first, then the events and alarms.
		LOGGER.info("purgeAllNotices()");
		DomainQuery noticeRequestDq = QueryUtils.createDomainQuery("NoticeRequest");
		HibernateApi.getInstance().deleteByDomainQuery(noticeRequestDq);
		HibernateApi.getInstance().flush();

		purgeAllServiceEventsAndAlarms();
	}

	/**
	 * Purge the EcAlarms table, and EventEcAlarms table, Services Event table
	 */
	public static void purgeAllServiceEventsAndAlarms() {

		LOGGER.info("purgeAllEcAlarms()");
		// Order is EcAlarm, then EventEcAlarm, then Event, with a flush after each. Events go
		// last, after the event alarms that point at them.
		DomainQuery ecAlarmsDq = QueryUtils.createDomainQuery("EcAlarm");
		HibernateApi.getInstance().deleteByDomainQuery(ecAlarmsDq);
		HibernateApi.getInstance().flush();

		LOGGER.info("purgeAllEcAlarms()");
		DomainQuery eventEcAlarmsDq = QueryUtils.createDomainQuery("EventEcAlarm");
		HibernateApi.getInstance().deleteByDomainQuery(eventEcAlarmsDq);
		HibernateApi.getInstance().flush();

		LOGGER.info("purgeAllServiceEventsAndAlarms()");
		DomainQuery serviceEventsDq = QueryUtils.createDomainQuery("Event");
		HibernateApi.getInstance().deleteByDomainQuery(serviceEventsDq);
		HibernateApi.getInstance().flush();
	}
	
	/**
	 * Find, and return a list of event ecAlarms from the given event key.
	 *
	 * @param inEventGkey event key
	 * @return List of alarm corresponding to the event
	 */
    public static List<EventEcAlarm> findTestEcAlarmsFromEvent(Long inEventGkey) {
		// Compares the event reference with the raw event key. Returns an empty list when no alarm
		// matches.
		DomainQuery ecAlarmsDq = QueryUtils.createDomainQuery("EventEcAlarm")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVENTECALARM_EVENT, inEventGkey));
		List<EventEcAlarm> alarms = HibernateApi.getInstance().findEntitiesByDomainQuery(ecAlarmsDq);
		return alarms;
    }

	/**
	 * Always records CHE_ERROR_UNIT_HEAVY_FOR_CHE against inChe, whatever the message. The yard,
	 * user name and message travel as extra field changes on the ECALARM fields.
	 */
	public static IEvent createTestEvent(Che inChe, Long inYardKey, Entity inRelatedEntity, String inUserName, String inMessage) throws BizViolation {

		FieldChanges extraFieldChanges = new FieldChanges();
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_YARD, inYardKey));
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_USER_NAME, inUserName));
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_DESCRIPTION, inMessage));

		// The services manager bean is looked up on every call.
		ServicesManager servicesManager = (ServicesManager) Roastery.getBean("servicesManager");
		return servicesManager.recordEvent(EventType.resolveIEventType(EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE),
				null, null, null, null, inChe, null, extraFieldChanges, null, inRelatedEntity, null);
	}

	@NotNull
	public static List<Long> findEvents(EventEnum inEventEnum, String inAppliedToSubj) {
		List<Long> eventKeys = new ArrayList<>();
		// An event type must exist for the enum key, because its primary key is read directly
		// below.
		EventType eventType = EventType.findEventType(inEventEnum.getKey());
		// The subject must match the applied-to natural key exactly. The result holds keys only
		// and is never null; it is empty when nothing matches.
		List<Event> events = HibernateApi.getInstance().findEntitiesByDomainQuery(
				QueryUtils.createDomainQuery("Event")
						.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, eventType.getPrimaryKey()))
						.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_NATURAL_KEY, inAppliedToSubj))
		);

		events.forEach(event -> {
			eventKeys.add(event.getEvntGkey());
		});
		return eventKeys;
	}

	/**
	 * Changes the PriorValue of the first EventFieldChange with the given field to the provided value
	 * @param inEventGkey The Event primary key
	 * @param inFcsFieldId The EventFieldChange field meta id
	 * @param inNewPriorValue The new PRIOR VALUE for the matching field change
	 * @return true if a change was updated
	 */
	public static boolean updateEventFieldChangePriorValue(@NotNull Long inEventGkey, @NotNull MetafieldId inFcsFieldId, @Nullable Object inNewPriorValue) {
		// Selects the prior-value column of the field change.
		return updateEventFieldChangePriorValue(inEventGkey, inFcsFieldId, ServicesField.EVNTFC_PREV_VAL, inNewPriorValue);
	}

	/**
	 * Changes the NewValue of the first EventFieldChange with the given field to the provided value
	 * @param inEventGkey The Event primary key
	 * @param inFcsFieldId The EventFieldChange field meta id
	 * @param inNewNewValue The new NEW VALUE for the matching field change
	 * @return true if a change was updated
	 */
	public static boolean updateEventFieldChangeNewValue(@NotNull Long inEventGkey, @NotNull MetafieldId inFcsFieldId, @Nullable Object inNewNewValue) {
		// The same private helper serves both columns. Here EVNTFC_NEW_VAL selects the new value
		// instead of the prior value.
		return updateEventFieldChangePriorValue(inEventGkey, inFcsFieldId, ServicesField.EVNTFC_NEW_VAL, inNewNewValue);
	}

	/**
	 * inFcsValueFieldId chooses which column of the matching field change receives the value. A
	 * null value is passed through as is.
	 */
	private static boolean updateEventFieldChangePriorValue(@NotNull Long inEventGkey, @NotNull MetafieldId inFcsFieldId, @NotNull MetafieldId inFcsValueFieldId, @Nullable Object inNewFcsFieldValue) {
		Event event = Event.hydrate(inEventGkey);

		boolean someUpdated = false;
		// Only the first field change whose metafield id matches is changed; later ones for the
		// same field are left alone. Returns false when none match. Nothing is saved explicitly
		// here.
		Set<EventFieldChange> fieldChanges = event.getEvntFieldChanges();
		for (EventFieldChange fcs : fieldChanges) {
			if (inFcsFieldId.equals(fcs.getMetafieldId())) {
				fcs.setFieldValue(inFcsValueFieldId, inNewFcsFieldValue);
				someUpdated = true;
				break;
			}
		}
		return someUpdated;
	}

	/**
	 * Declared last, but still usable in the methods above, because static initialization finishes
	 * before any of them can run.
	 */
	private static final Logger LOGGER = Logger.getLogger(ServiceTestUtils.class);

}

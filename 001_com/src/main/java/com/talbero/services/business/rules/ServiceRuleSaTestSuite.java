/*
 * Exercises validation and lookup of service rules through the generic CRUD delegate, against a
 * live persistence session. setUp finds or creates four hold flag types and four event types and
 * keeps their primary keys in fields; two of each are tied to the EQ logical entity and two to VV.
 * Each test fills a FieldChanges, asks the delegate to create or update a "ServiceRule", and then
 * checks either success or that the response carries SEVERE messages with a given property key.
 * Several tests open a session afterwards and read the stored rule back to see which fields were
 * kept. Every rule a test creates has its key stored in a field, so tearDown can delete the rules
 * first, then the event and flag types, clearing each key as it goes.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Tests the 'ServiceRule' class.
 */
@SuppressWarnings(value = "unchecked")
public class ServiceRuleSaTestSuite extends BaseArgoTestCase {

	/**
	 * TestSuite built from the class calls this constructor once for each public test method and
	 * passes that method's name, which selects the test this instance runs.
	 */
	public ServiceRuleSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Runs the whole suite in the JUnit text runner, so the class can be started on its own
	 * without an IDE or build tool.
	 */
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

	/**
	 * JUnit 3 builds one instance per public method whose name starts with "test", so every key
	 * field below starts out null in each test and is seen only by that test and its setUp and
	 * tearDown.
	 */
	public static Test suite() {
		return new TestSuite(ServiceRuleSaTestSuite.class);
	}

	// --------------------------------------------------------
	// #setUp / #tearDown
	// --------------------------------------------------------
	@Override
	protected void setUp() throws Exception {
		// The same user context is passed to every delegate call in the tests, so all creates,
		// updates and lookups run as one user.
		_user = getTestUserContextAtYrd1111();

		// Each helper opens and closes its own session, so the returned object is used here only
		// for its primary key; the tests pass these keys into FieldChanges rather than holding
		// entities across sessions.
		FlagType holdFlagTypeCTR = createHoldFlagType(_CTRflagTypeCode);
		_holdFlagTypeCTRGkey = holdFlagTypeCTR.getPrimaryKey();
		FlagType holdFlagTypeCTR2 = createHoldFlagType(_CTRflagTypeCode2);
		_holdFlagType2CTRGkey = holdFlagTypeCTR2.getPrimaryKey();

		// The VV flag types let tests pair a VV flag with an EQ event type, a pairing that
		// HOLD_ON_GUARDIAN accepts while SIMPLE_HOLD and HOLD_ON_GUARDED refuse it.
		FlagType holdFlagTypeVV = createVVHoldFlagType(_VVflagTypeCode);
		_holdFlagTypeVVGkey = holdFlagTypeVV.getPrimaryKey();
		FlagType holdFlagTypeVV2 = createVVHoldFlagType(_VVflagTypeCode2);
		_holdFlagTypeVV2Gkey = holdFlagTypeVV2.getPrimaryKey();

		// Four event types, the first two for EQ and the last two for VV;
		// testFindServiceRulesForEntity uses three of them to tell the entity finders apart.
		EventType eventType = createTestServiceType(_eventTypeId, LogicalEntityEnum.EQ);
		_eventTypeCtrGkey = eventType.getPrimaryKey();
		EventType eventType2 = createTestServiceType(_eventTypeId2, LogicalEntityEnum.EQ);
		_eventTypeCtr2Gkey = eventType2.getPrimaryKey();
		EventType eventType3 = createTestServiceType(_eventTypeId3, LogicalEntityEnum.VV);
		_eventTypeVVGkey = eventType3.getPrimaryKey();
		EventType eventType4 = createTestServiceType(_eventTypeId4, LogicalEntityEnum.VV);
		_eventTypeVV2Gkey = eventType4.getPrimaryKey();
	}

	/**
	 * Deletes every object whose key is still held in a field, and skips a null key because that
	 * object was never created. Rules are deleted in a first session, which endHibernate closes,
	 * before the event and flag types that the rules name are deleted in a second session.
	 */
	@Override
	protected void tearDown() throws Exception {
		// activate cascade delete
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

		// The finally block sets obsoletable deletion back to true even if a load or delete
		// throws, so the next test does not start with the setting left at false.
		try {

			// delete service rule
			startHibernateAtYard1111();
			// After each delete the key is set to null, so the field no longer names a row that
			// has been removed.
			if(_serviceRuleGkey != null)  {
				ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRuleGkey);
				ArgoUtils.carefulDelete(serviceRule);
				LOGGER.info("service rule deleted...");
				_serviceRuleGkey = null;
			}
			if(_serviceRule2Gkey != null)  {
				ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRule2Gkey);
				ArgoUtils.carefulDelete(serviceRule);
				LOGGER.info("service rule deleted...");
				_serviceRule2Gkey = null;
			}
			if(_serviceRule3Gkey != null)  {
				ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRule3Gkey);
				ArgoUtils.carefulDelete(serviceRule);
				LOGGER.info("service rule deleted...");
				_serviceRule3Gkey = null;
			}
			if(_serviceRule4Gkey != null)  {
				ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRule4Gkey);
				ArgoUtils.carefulDelete(serviceRule);
				LOGGER.info("service rule deleted...");
				_serviceRule4Gkey = null;
			}
			// Closing this session here means the rules are gone before the event and flag types
			// they point to are loaded and deleted below.
			endHibernate();

			startHibernateAtYard1111();
			// The event types are deleted before the flag types, in the same session; both are
			// deleted only after the rules that referred to them.
			if(_eventTypeCtrGkey != null) {
				EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
				ArgoUtils.carefulDelete(eventType);
				LOGGER.info("event type deleted...");
				_eventTypeCtrGkey = null;
			}
			if(_eventTypeCtr2Gkey != null) {
				EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtr2Gkey);
				ArgoUtils.carefulDelete(eventType);
				LOGGER.info("event type deleted...");
				_eventTypeCtr2Gkey = null;
			}
			if(_eventTypeVVGkey != null) {
				EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeVVGkey);
				ArgoUtils.carefulDelete(eventType);
				LOGGER.info("event type deleted...");
				_eventTypeVVGkey = null;
			}
			if(_eventTypeVV2Gkey != null) {
				EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeVV2Gkey);
				ArgoUtils.carefulDelete(eventType);
				LOGGER.info("event type deleted...");
				_eventTypeVV2Gkey = null;
			}

			// The flag types are removed last; the CTR ones are the EQ types from
			// createHoldFlagType, the VV ones come from createVVHoldFlagType.
			if(_holdFlagTypeCTRGkey != null)  {
				FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeCTRGkey);
				ArgoUtils.carefulDelete(flagType);
				LOGGER.info("flag type deleted...");
				_holdFlagTypeCTRGkey = null;
			}
			if(_holdFlagType2CTRGkey != null)  {
				FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagType2CTRGkey);
				ArgoUtils.carefulDelete(flagType);
				LOGGER.info("flag type deleted...");
				_holdFlagType2CTRGkey = null;
			}
			if(_holdFlagTypeVVGkey != null)  {
				FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeVVGkey);
				ArgoUtils.carefulDelete(flagType);
				LOGGER.info("flag type deleted...");
				_holdFlagTypeVVGkey = null;
			}
			if(_holdFlagTypeVV2Gkey != null)  {
				FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeVV2Gkey);
				ArgoUtils.carefulDelete(flagType);
				LOGGER.info("flag type deleted...");
				_holdFlagTypeVV2Gkey = null;
			}
			endHibernate();
		} finally {
			// switch back cascade delete
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}
	}

	/**
	 * Finds or creates a hold flag type for the EQ entity with the given code, inside a session of
	 * its own, so setUp can call it without having a session open.
	 */
	private FlagType createHoldFlagType(String inFlagTypeId) {
		startHibernateAtYard1111();
		FlagType ft = ServiceTestUtils.findOrCreateFlagType(
				inFlagTypeId, "I'm a flag type (ServiceRuleSaTestSuite)", true, 
				LogicalEntityEnum.EQ);
		endHibernate();
		return ft;
	}

	/**
	 * Same as createHoldFlagType except for the description and the VV logical entity, which is
	 * the only thing the VV tests rely on.
	 */
	private FlagType createVVHoldFlagType(String inFlagTypeCode) {
		startHibernateAtYard1111();
		FlagType ft = ServiceTestUtils.findOrCreateFlagType(
				inFlagTypeCode, "I'm a flag type for Vessel Visists (ServiceRuleSaTestSuite)", 
				true, LogicalEntityEnum.VV);
		endHibernate();
		return ft;
	}

	/**
	 * Finds or creates an event type for the given logical entity inside its own session; null is
	 * passed as the fourth argument.
	 */
	private EventType createTestServiceType(String inEventTypeId, LogicalEntityEnum inLogicalEntity) {
		startHibernateAtYard1111();
		EventType st = ServiceTestUtils.findOrCreateEventType
			(inEventTypeId, "I am an event type (ServiceRuleSaTestSuite)", inLogicalEntity, null);
		endHibernate();
		return st;
	}

	// --------------------------------------------------------
	// #create
	// --------------------------------------------------------

	/**
	 * Creates a valid ServiceRule
	 */
	public void testCreateOk() {
		// The smallest valid rule used in this suite: a name, an EQ hold flag type, an EQ event
		// type and SIMPLE_HOLD.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		// Create requests pass null as the key argument; the tests that need the new key read it
		// from the response with getCreatedPrimaryKey.
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured when creating service rule", br);
		// get servicerule
		startHibernateAtYard1111();
		// The rule is looked up by name rather than by key from the response, which also shows
		// that findServiceRule finds the new rule; its key is kept so tearDown deletes it.
		ServiceRule serviceRule = ServiceRule.findServiceRule(_serviceRuleName);
		_serviceRuleGkey = serviceRule.getPrimaryKey();
		endHibernate();
	}

	/**
	 * service rule requiring permission but flag type requires hold
	 */
	public void testCreateContradictoryRule() {
		// Same fields as testCreateOk except that the rule type is SIMPLE_PERMISSION, which the
		// delegate must refuse when paired with a hold flag type.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_PERMISSION);
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		// A refusal shows up as messages in the response, not as a thrown exception, so the test
		// checks both the SEVERE count and the exact property key.
		assertTrue("Expected at least one SEVERE message",
		           br.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for creation of service rule with " +
				"contradictory rule type and flag type is missing",
				br.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_RULETYPE_AND_FLAGTYPE));
	}

	/**
	 * Walks one rule through a chain of updates. A permission type, a guardian type without a
	 * path, and a guardian type with an EQ flag under two different paths are all refused. A
	 * guardian type with a VV flag is accepted, and switching back to SIMPLE_HOLD with the EQ flag
	 * is accepted too, with the path then found empty.
	 */
	public void testUpdateOk() {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		// create simple service rule
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured when creating service rule", br);
		// Kept for the following updates, and recorded at once so tearDown removes this rule
		// even if a later step fails.
		Serializable gkey = br.getCreatedPrimaryKey();
		_serviceRuleGkey = gkey;
		// Try to create another rule for this event/flagtype
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName2);
		// The reused change set still holds the first rule's flag type and event type, and only
		// the name and rule type differ, so this second create is refused with
		// SERVICE_RULE_FOR_FLAG_WITH_DIFFERENT_RULE_TYPE.
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		BizResponse br3 = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrue("Expected at least one SEVERE message",
				   br3.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for creation of service rule with " +
				"different ruletype even though a rule exists with other rule type",
				br3.containsMessage(ServicesPropertyKeys.SERVICE_RULE_FOR_FLAG_WITH_DIFFERENT_RULE_TYPE));

		// change rule type but leave flag type
		FieldChanges newChanges = new FieldChanges();
		// The update carries only the rule type, so the flag type and event type are taken from
		// the stored rule, and the pairing of permission with a hold flag is refused.
		newChanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_PERMISSION);
		BizResponse br2 = _delegate.requestUpdate(_user, "ServiceRule", gkey, newChanges);
		assertTrue("Expected at least one SEVERE message",
				   br2.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for creation of service rule with " +
				"contradictory rule type and flag type is missing",
				br2.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_RULETYPE_AND_FLAGTYPE));
		// change rule type to guardian hold without path to guardian
		newChanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		// The same change set gets HOLD_ON_GUARDIAN with no path to guardian, so the refusal key
		// is RULETYPE_REQUIRES_FIELD instead of the incompatibility key.
		BizResponse br4 = _delegate.requestUpdate(_user, "ServiceRule", gkey, newChanges);
		assertTrue("Expected at least one SEVERE message",
					br4.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for creation of service rule for guardian but no guardian information present",
					br4.containsMessage(ServicesPropertyKeys.RULETYPE_REQUIRES_FIELD));

		// change path to guardian and thus leave simple hold rule
		newChanges = new FieldChanges();
		// A fresh FieldChanges keeps nothing from the earlier updates; a path is now given, but
		// the stored flag type is still EQ, so the path and flag type are reported as
		// incompatible.
		newChanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		newChanges.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "srvctypeCreated");
		BizResponse br5 = _delegate.requestUpdate(_user, "ServiceRule", gkey, newChanges);
		assertTrue("Expected at least one SEVERE message",
				   br5.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for creation of service rule with " +
				"contradictory rule type and flag type is missing",
				br5.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_PATH_TO_GUARDIAN_AND_FLAGTYPE));

		// change path to guardian and thus leave simple hold rule
		newChanges = new FieldChanges();
		newChanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		// A second, longer path gets the same refusal, which shows that the result depends on the
		// EQ flag type rather than on which path string is given.
		newChanges.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		BizResponse br6 = _delegate.requestUpdate(_user, "ServiceRule", gkey, newChanges);
		assertTrue("Expected at least one SEVERE message",
				   br6.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for creation of service rule with " +
				"contradictory rule type and flag type is missing",
				br6.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_PATH_TO_GUARDIAN_AND_FLAGTYPE));

		// change path to guardian, leave guardian rule, but change to VV-flag
		newChanges = new FieldChanges();
		newChanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		newChanges.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		// Changing only the flag type to the VV one, with the same guardian rule type and path, is
		// the first update in this chain that the delegate accepts.
		newChanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeVVGkey);
		BizResponse br7 = _delegate.requestUpdate(_user, "ServiceRule", gkey, newChanges);
		assertTrueResponseSuccess("Unexpected exception occured when creating service rule", br7);

		// change back to simple hold with CTR-flag-type, path to guardian is still given
		newChanges = new FieldChanges();
		// The path is sent along with SIMPLE_HOLD, yet the read-back below expects it to be null,
		// so for a simple hold the update drops the path instead of refusing it.
		newChanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		newChanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		newChanges.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		BizResponse br8= _delegate.requestUpdate(_user, "ServiceRule", gkey, newChanges);
		assertTrueResponseSuccess("Unexpected exception occured when updating service rule", br8);
		// get servicerule
		startHibernateAtYard1111();
		// The rule is read by entity name in a new session, so the assertion sees the values as
		// they were stored after the last update.
		ServiceRule serviceRule = (ServiceRule) HibernateApi.getInstance().get
											(HiberCache.entityName2EntityClass("ServiceRule"),gkey);
		_serviceRuleGkey = serviceRule.getPrimaryKey();
		assertNull("Path to guardian has to be empty for Simple Hold",
				   serviceRule.getSrvrulPathToGuardian());
		endHibernate();
	}

	/**
	 * A prerequisite rule uses the same EQ event type as both its service type and its
	 * prerequisite and is created ACTIVE with no flag type. It is then made obsolete, its event
	 * type is made obsolete, and turning the rule ACTIVE again must be refused.
	 */
	public void testUpdateToActiveWithPrerequisiteService() {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		// The flag type is sent as null because this rule type does not keep one;
		// testVoidingUnneededFieldsPrerequisite shows that a given flag type is dropped for this
		// rule type.
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, null);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.PREREQUISITE_SERVICE);
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		// create service rule
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured when creating service rule", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();
		// The whole change set is sent again as the update, and the life-cycle state is the only
		// value that differs from the create.
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);

		// update servicerule to obsolete
		br = _delegate.requestUpdate(_user, "ServiceRule", _serviceRuleGkey, changes);
		assertTrueResponseSuccess("Unexpected exception occured when updating service rule", br);

		// Set EventType to Obsoleted.
		FieldChanges eventChange = new FieldChanges();
		eventChange.setFieldChange(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		// The event type is made obsolete only after the rule that uses it has become obsolete,
		// and the test expects this update to succeed.
		BizResponse brE = _delegate.requestUpdate(_user, "EventType", _eventTypeCtrGkey, eventChange);
		assertTrueResponseSuccess("Unexpected exception occured when updating EventType", brE);

		// Setting the rule back to ACTIVE is where the check applies: an active rule whose event
		// type is obsolete gets SERVICE_RULE_EVENT_TYPE_IS_OBSOLETE.
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		// update to active again with obsoleted EventType
		br = _delegate.requestUpdate(_user, "ServiceRule", _serviceRuleGkey, changes);
		assertTrue("Expected at least one SEVERE message",
					br.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for obsoleted event type is missing",
				br.containsMessage(ServicesPropertyKeys.SERVICE_RULE_EVENT_TYPE_IS_OBSOLETE));
	}

	/**
	 * Same sequence as the prerequisite test, but with a SIMPLE_HOLD rule, so both its flag type
	 * and its event type can be made obsolete before the rule is set ACTIVE again.
	 */
	public void testUpdateToActiveWithFlag() {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		// create service rule
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured when creating service rule", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);

		// update servicerule to obsolete
		br = _delegate.requestUpdate(_user, "ServiceRule", _serviceRuleGkey, changes);
		assertTrueResponseSuccess("Unexpected exception occured when updating service rule", br);

		// Set FlagType to Obsoleted.
		FieldChanges flagChange = new FieldChanges();
		flagChange.setFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		// Flag types are updated through the same delegate, chosen by the entity name "FlagType"
		// and the key kept from setUp.
		BizResponse brF = _delegate.requestUpdate(_user, "FlagType", _holdFlagTypeCTRGkey, flagChange);
		assertTrueResponseSuccess("Unexpected exception occured when updating FlagType", brF);

		// Set EventType to Obsoleted.
		FieldChanges eventChange = new FieldChanges();
		eventChange.setFieldChange(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		BizResponse brE = _delegate.requestUpdate(_user, "EventType", _eventTypeCtrGkey, eventChange);
		assertTrueResponseSuccess("Unexpected exception occured when updating EventType", brE);

		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		// update to active again with obsoleted eventtype and flag
		br = _delegate.requestUpdate(_user, "ServiceRule", _serviceRuleGkey, changes);
		// Both the event-type and the flag-type message are expected in one response, so the
		// validation reports both problems instead of stopping at the first.
		assertTrue("Expected at least one SEVERE message",
					br.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for obsoleted event type",
					br.containsMessage(ServicesPropertyKeys.SERVICE_RULE_EVENT_TYPE_IS_OBSOLETE));
		assertTrue("Expected message for obsoleted flag type",
					br.containsMessage(ServicesPropertyKeys.SERVICE_RULE_FLAG_TYPE_IS_OBSOLETE));
	}

	/**
	 * The rule is created ACTIVE with the first EQ flag type and then pointed at the second EQ
	 * flag type, which has been made obsolete; only the expected message key is asserted here.
	 */
	public void testUpdateActiveRuleToObsoleteFlagType() {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured when creating service rule", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();

		FieldChanges flagChange = new FieldChanges();
		flagChange.setFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		// The second EQ flag type is the one made obsolete, not the one the rule was created with,
		// so the create above is not affected.
		BizResponse brF = _delegate.requestUpdate(_user, "FlagType", _holdFlagType2CTRGkey, flagChange);
		assertTrueResponseSuccess("Unexpected exception occured when updating FlagType", brF);

		// the rule stays active and only its flag type changes, to the obsolete one
		FieldChanges newChanges = new FieldChanges();
		// The update carries only the flag type, so the rule keeps its ACTIVE state and the
		// obsolete flag type is checked against an active rule.
		newChanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagType2CTRGkey);
		br = _delegate.requestUpdate(_user, "ServiceRule", _serviceRuleGkey, newChanges);
		assertTrue("Expected message for obsoleted flag type",
					br.containsMessage(ServicesPropertyKeys.SERVICE_RULE_FLAG_TYPE_IS_OBSOLETE));
	}

	/**
	 * flagtype and eventtype logical entities do not match
	 */
	public void testCompatibleEventAndFlagAndRule() {
		// Every refused create reuses the same name; because none of them is stored, the name is
		// still free for the last create, which succeeds and whose key tearDown must delete.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeVVGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		// The path is set even for SIMPLE_HOLD, but the expected refusal is about the VV flag type
		// not matching the EQ event type, not about the path.
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		BizResponse br = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		// Validate that exception occured
		assertTrue("Expected at least one SEVERE message",
					br.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for having simple rule for CTR service with a VV Flag",
					br.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_EVENTTYPE_AND_FLAGTYPE));

		// have guarded rule for CTR event type with flag of VV logical entity
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDED);
		// HOLD_ON_GUARDED with the VV flag and the EQ event type is refused with the same
		// event-and-flag key as SIMPLE_HOLD.
		BizResponse br1 = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		// Validate that exception occured
		assertTrue("Expected at least one SEVERE message",
					br1.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for having guarded rule for CTR service with a VV Flag",
					br1.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_EVENTTYPE_AND_FLAGTYPE));

		// have path to guardian, guardian rule for CTR flagtype (and CTR event type)
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		// HOLD_ON_GUARDIAN with the EQ flag type and the guardian path is refused with the
		// path-and-flag key, the reverse of the two cases above.
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		BizResponse br2 = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		// Validate that exception occured
		assertTrue("Expected at least one SEVERE message",
					br2.getMessageCount(MessageLevel.SEVERE) > 0);
		assertTrue("Expected message for having guardian rule for CTR service with a CTR Flag",
					br2.containsMessage(ServicesPropertyKeys.INCOMPATIBLE_PATH_TO_GUARDIAN_AND_FLAGTYPE));

		// have path to guardian, guardian rule for VV flagtype and CTR event type
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeVVGkey);
		// Of the four combinations in this test, only HOLD_ON_GUARDIAN with the VV flag type and
		// the EQ event type is accepted, and its key is kept for tearDown.
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		BizResponse br3 = _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured for having guardian rule for CTR service with a VV Flag", br3);
		_serviceRuleGkey = br3.getCreatedPrimaryKey();
	}

	/** Try to enter many data fields for Simple Hold, but keep the unneeded fields voided
	 * 1. SimpleHold with path to guardian and prerequisite event type
	 */
	public void testVoidingUnneededFieldsSimple() {
		// All six rule fields are given for SIMPLE_HOLD; the create succeeds, and the read-back
		// shows that the path to guardian and the prerequisite service type were dropped while the
		// other four were kept.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		changes.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, _eventTypeCtrGkey);
		BizResponse br= _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured for too many but valid fields entered", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();

		startHibernateAtYard1111();
		ServiceRule serviceRule = (ServiceRule) HibernateApi.getInstance().get
										(HiberCache.entityName2EntityClass("ServiceRule"),_serviceRuleGkey);
		// Each assertion reads back one stored field, so a failure names the field that was kept
		// or dropped when it should not have been.
		assertNull("Path to guardian has to be empty for Simple Hold",
				   serviceRule.getSrvrulPathToGuardian());
		assertNull("Prerequisite has to be empty for Simple Hold",
				   serviceRule.getSrvrulPrereqServiceType());
		assertNotNull("Name has to be set for Simple Hold",
					 serviceRule.getSrvrulName());
		assertNotNull("FlagType has to be set for Simple Hold",
					  serviceRule.getSrvrulFlagType());
		assertNotNull("EventType has to be set for Simple Hold",
					  serviceRule.getSrvrulServiceType());
		assertNotNull("RuleType has to be set for Simple Hold",
					  serviceRule.getSrvrulRuleType());
		endHibernate();
	}

	/** Try to enter many data fields for Guarded Hold, but keep the unneeded fields voided
	 * 1. GuardedHold with path to guardian and prerequisite event type
	 */
	public void testVoidingUnneededFieldsGuarded() {
		// The same six fields for HOLD_ON_GUARDED: the path to guardian is kept this time, and
		// only the prerequisite service type is dropped.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDED);
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		changes.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, _eventTypeCtrGkey);
		BizResponse br= _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured for too many but valid fields entered", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();

		startHibernateAtYard1111();
		ServiceRule serviceRule = (ServiceRule) HibernateApi.getInstance().get
										(HiberCache.entityName2EntityClass("ServiceRule"),_serviceRuleGkey);
		assertNull("Prerequisite has to be empty for Guarded Hold",
				   serviceRule.getSrvrulPrereqServiceType());
		assertNotNull("Path to guardian has to be set for Guarded Hold",
				   serviceRule.getSrvrulPathToGuardian());
		assertNotNull("Name has to be set for Guarded Hold",
					 serviceRule.getSrvrulName());
		assertNotNull("FlagType has to be set for Guarded Hold",
					  serviceRule.getSrvrulFlagType());
		assertNotNull("EventType has to be set for Guarded Hold",
					  serviceRule.getSrvrulServiceType());
		assertNotNull("RuleType has to be set for Guarded Hold",
					  serviceRule.getSrvrulRuleType());
		endHibernate();
	}

	/** Try to enter many data fields for Guardian Hold, but keep the unneeded fields voided
	 * 1. GuardianHold with path to guardian and prerequisite event type
	 */
	public void testVoidingUnneededFieldsGuardian() {
		// The same six fields for HOLD_ON_GUARDIAN, which keeps the path and drops the
		// prerequisite service type, just as HOLD_ON_GUARDED does.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN);
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		// The VV flag type is used here because testCompatibleEventAndFlagAndRule shows that a
		// guardian rule with the EQ flag type and this path is refused.
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeVVGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		changes.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, _eventTypeCtrGkey);
		BizResponse br= _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured for too many but valid fields entered", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();

		startHibernateAtYard1111();
		ServiceRule serviceRule = (ServiceRule) HibernateApi.getInstance().get
										(HiberCache.entityName2EntityClass("ServiceRule"),_serviceRuleGkey);
		assertNull("Prerequisite has to be empty for Guardian Hold",
				   serviceRule.getSrvrulPrereqServiceType());
		assertNotNull("Path to guardian has to be set for Guardian Hold",
				   serviceRule.getSrvrulPathToGuardian());
		assertNotNull("Name has to be set for Guardian Hold",
					 serviceRule.getSrvrulName());
		assertNotNull("FlagType has to be set for Guardian Hold",
					  serviceRule.getSrvrulFlagType());
		assertNotNull("EventType has to be set for Guardian Hold",
					  serviceRule.getSrvrulServiceType());
		assertNotNull("RuleType has to be set for Guardian Hold",
					  serviceRule.getSrvrulRuleType());
		endHibernate();
	}

	/** Try to enter many data fields for Prerequisite rule, but keep the unneeded fields voided
	 * 1. Prerequisite rule with flag type and path to guardian
	 */
	public void testVoidingUnneededFieldsPrerequisite() {
		// The same six fields for PREREQUISITE_SERVICE, which keeps the prerequisite service type
		// and drops both the flag type and the path to guardian.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.PREREQUISITE_SERVICE);
		changes.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, "ueUnit.unitActiveUfv.ufvIntendedObCv.cvCvd");
		changes.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, _eventTypeCtrGkey);
		BizResponse br= _delegate.requestCreate(_user, "ServiceRule", null, changes);
		assertTrueResponseSuccess("Unexpected exception occured for too many but valid fields entered", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();

		startHibernateAtYard1111();
		ServiceRule serviceRule = (ServiceRule) HibernateApi.getInstance().get
										(HiberCache.entityName2EntityClass("ServiceRule"),_serviceRuleGkey);
		// Across the four voiding tests, the name, event type and rule type are always kept, and
		// each rule type keeps only its own extra fields.
		assertNull("Path to guardian has to be empty for Prerequisite rule",
				   serviceRule.getSrvrulPathToGuardian());
		assertNull("FlagType has to be empty for Prerequisite ruled",
				   serviceRule.getSrvrulFlagType());
		assertNotNull("Prerequisite has to be set for Prerequisite rule",
				   serviceRule.getSrvrulPrereqServiceType());
		assertNotNull("Name has to be set for Prerequisite rule",
					 serviceRule.getSrvrulName());
		assertNotNull("EventType has to be set for Prerequisite rule",
					  serviceRule.getSrvrulServiceType());
		assertNotNull("RuleType has to be set for Prerequisite rule",
					  serviceRule.getSrvrulRuleType());
		endHibernate();
	}

	/**
	 * Creates two rules on EQ event types, each with its own flag type and event type, and one
	 * rule on a VV event type. It checks the four finders while the rules are active, makes all
	 * three obsolete, and checks the finders again.
	 */
	public void testFindServiceRulesForEntity() {
		// create one rule that only affects CTRs (CTR1)
		FieldChanges ctrRule1 = new FieldChanges();
		ctrRule1.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		ctrRule1.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName);
		ctrRule1.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeCTRGkey);
		ctrRule1.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtrGkey);
		ctrRule1.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, null);
		ctrRule1.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, null);
		BizResponse br= _delegate.requestCreate(_user, "ServiceRule", null, ctrRule1);
		assertTrueResponseSuccess("Unexpected exception occured when creating rule", br);
		_serviceRuleGkey = br.getCreatedPrimaryKey();

		// create one rule that only affects CTRs (CTR2)
		FieldChanges ctrRule2 = new FieldChanges();
		ctrRule2.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		// The names are built by adding to the base name, giving "…RULE2" and "…RULE3", which must
		// match entries in allRuleNamesOfTest or the filter would drop these rules.
		ctrRule2.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName + "2");
		ctrRule2.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagType2CTRGkey);
		ctrRule2.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeCtr2Gkey);
		ctrRule2.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, null);
		ctrRule2.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, null);
		BizResponse br2= _delegate.requestCreate(_user, "ServiceRule", null, ctrRule2);
		assertTrueResponseSuccess("Unexpected exception occured when creating rule", br2);
		_serviceRule2Gkey = br2.getCreatedPrimaryKey();

		// create one rule that only affects VVs (VV1)
		FieldChanges vvRule1 = new FieldChanges();
		vvRule1.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
		vvRule1.setFieldChange(ServicesField.SRVRUL_NAME, _serviceRuleName + "3");
		vvRule1.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _holdFlagTypeVVGkey);
		vvRule1.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeVVGkey);
		vvRule1.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, null);
		vvRule1.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, null);
		BizResponse br3= _delegate.requestCreate(_user, "ServiceRule", null, vvRule1);
		assertTrueResponseSuccess("Unexpected exception occured when creating rule", br3);
		_serviceRule3Gkey = br3.getCreatedPrimaryKey();

		startHibernateAtYard1111();
		// find all rules for container (should return 2)
		MockServiceable ctr = new MockServiceable();
		// The test expects this entity to match the two rules built on EQ event types and not the
		// VV rule.
		Collection rules = ServiceRule.findAllServiceRulesForEntity(ctr);
		assertNotNull("Rules collection should never be null", rules);
		// Rules stored outside this test may also match the entity, so results are cut down to
		// these names before they are counted; the list also holds the base name plus "1", which
		// no test creates.
		String[] allRuleNamesOfTest = {_serviceRuleName, _serviceRuleName + 1,
				_serviceRuleName + 2, _serviceRuleName + 3};
		rules = removeNonTestRules(rules, allRuleNamesOfTest);

		// Expected 2: the two EQ rules, found through their EQ event types; the VV rule is not
		// returned for this entity.
		assertEquals("Wrong size of Rules collection", 2, rules.size());
		String[] expectedRules = {_serviceRuleName, _serviceRuleName + 2};
		containsExpectedRules(rules, expectedRules);

		// find all active rules for container (should return 2)
		rules = ServiceRule.findActiveServiceRulesForEntity(ctr);
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);
		assertEquals("Wrong size of Rules collection", 2, rules.size());
		String[] expectedRules2 = {_serviceRuleName, _serviceRuleName + 2};
		containsExpectedRules(rules, expectedRules2);

		// find all rules for container and containerEventtype (should return 1)
		EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
		// The event type is loaded in the open session and passed as an entity, which narrows the
		// result to rules whose service type is that event type.
		rules = ServiceRule.findAllServiceRulesForEntityAndEventType(
				ctr, eventType);
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);

		// Only the first rule uses the first EQ event type, so one rule is left after filtering.
		assertEquals("Wrong size of Rules collection", 1, rules.size());
		String[] expectedRules3 = {_serviceRuleName};
		containsExpectedRules(rules, expectedRules3);

		// find all active rules for container and eventtype (should return 1)
		rules = ServiceRule.findActiveServiceRulesForEntityAndEventType(
				ctr, eventType);
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);
		assertEquals("Wrong size of Rules collection", 1, rules.size());
		containsExpectedRules(rules, expectedRules3);
		endHibernate();

		//set the rules to OBSOLETE
		ctrRule1.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		// Each rule is made obsolete by adding the life-cycle state to its own original change
		// set, so the other fields are sent unchanged.
		br= _delegate.requestUpdate(_user, "ServiceRule", _serviceRuleGkey, ctrRule1);
		assertTrueResponseSuccess("Unexpected exception occured when updating rule", br);
		ctrRule2.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		br2= _delegate.requestUpdate(_user, "ServiceRule", _serviceRule2Gkey, ctrRule2);
		assertTrueResponseSuccess("Unexpected exception occured when updating rule", br2);
		vvRule1.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
		br3= _delegate.requestUpdate(_user, "ServiceRule", _serviceRule3Gkey, vvRule1);
		assertTrueResponseSuccess("Unexpected exception occured when updating rule", br3);


		startHibernateAtYard1111();
		// find all rules for container (should still return 2)
		ctr = new MockServiceable();
		// The "All" finders ignore the life-cycle state and still return 2 and 1 after the rules
		// become obsolete, while the "Active" finders now return 0.
		rules = ServiceRule.findAllServiceRulesForEntity(ctr);
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);

		assertEquals("Wrong size of Rules collection", 2, rules.size());
		expectedRules = new String[]{_serviceRuleName, _serviceRuleName + 2};
		containsExpectedRules(rules, expectedRules);

		// find all active rules for container (should return 0)
		rules = ServiceRule.findActiveServiceRulesForEntity(ctr);
		// The SEVERE-free path here relies on the finder returning an empty collection rather than
		// null, which the not-null assertion checks.
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);
		assertEquals("Wrong size of Rules collection", 0, rules.size());

		// find all rules for container and containerEventtype (should return 1)
		eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
		rules = ServiceRule.findAllServiceRulesForEntityAndEventType(
				ctr, eventType);
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);
		assertEquals("Wrong size of Rules collection", 1, rules.size());
		expectedRules = new String[]{_serviceRuleName};
		containsExpectedRules(rules, expectedRules);

		// find all active rules for container and eventtype (should return 0)
		rules = ServiceRule.findActiveServiceRulesForEntityAndEventType(
				ctr, eventType);
		assertNotNull("Rules collection should never be null", rules);
		rules = removeNonTestRules(rules, allRuleNamesOfTest);
		assertEquals("Wrong size of Rules collection", 0, rules.size());
		endHibernate();
	}

	/**
	 *  Checks if arg rules list contains all expected rules from arg list
	 * @param inRules
	 * @param inExpectedRuleNames
	 */
	private void containsExpectedRules(Collection inRules, String[] inExpectedRuleNames) {
		// For each found rule, the flag is set by comparing its name with each expected name in
		// turn and stays true only if some name matches. For example, with found names {A, B} and
		// expected {A, B}, A matches on the first comparison, and B fails the first comparison and
		// then matches the second.
		boolean containsAllExpectedNames = true;
		Iterator iterator = inRules.iterator();
		// The loop also stops once the flag is false, but the assertion inside the loop has
		// already failed the test at that point.
		while(iterator.hasNext() && containsAllExpectedNames) {
			ServiceRule rule = (ServiceRule) iterator.next();
			String ruleName = rule.getSrvrulName();
			for(int i=0; i < inExpectedRuleNames.length; i++) {
				String inExpectedRuleName = inExpectedRuleNames[i];
				// The flag is overwritten on every comparison, so its value after the inner loop
				// reflects only whether the last name compared matched, and the break keeps it
				// true on the first match.
				containsAllExpectedNames = ruleName.equals(inExpectedRuleName);
				if(containsAllExpectedNames) {
					break;
				}
			}
			// This fails at the first found rule whose name is not in the expected list, and the
			// message names that rule.
			assertTrue("Rule is not expected to be in found rules. Rule name is "
						+ ruleName, containsAllExpectedNames);
		}

		// After every found name has been checked, the counts must also match; for example,
		// expected {A, B} against found {A} fails here even though A passed the loop.
		assertEquals("There were more rules expected than actually found",
					 inExpectedRuleNames.length, inRules.size());
	}


	/**
	 * This searches within all rules for test-rules and returns only them
	 * @param inOutAllRules
	 * @param inTestRuleNames
	 * @return rules which were created for this test case, without any others. This is necessary to avoid incompatible rules in the system and through this breaking the test.
	 */
	private Collection removeNonTestRules(Collection inOutAllRules, String[] inTestRuleNames) {
		// A new list is returned and the collection passed in is only iterated, never modified, so
		// an empty input gives an empty list.
		Collection testRules = new ArrayList();
		// The map is used only as a set of names, with each name stored as both key and value, so
		// that a lookup per rule is a single containsKey call.
		Map testRuleNames = new HashMap();
		for(int i=0; i < inTestRuleNames.length; i++) {
			String inTestRuleName = inTestRuleNames[i];
			testRuleNames.put(inTestRuleName, inTestRuleName);
		}

		Iterator iterator = inOutAllRules.iterator();
		while(iterator.hasNext()) {
			ServiceRule rule = (ServiceRule) iterator.next();
			// A rule whose name is not one of the test names is skipped, which drops rules stored
			// by anything other than this suite.
			if(testRuleNames.containsKey(rule.getSrvrulName())) {
				testRules.add(rule);
			}
		}
		// The returned rules keep the order in which the finder's iterator produced them.
		return testRules;
	}


	// ----------------------------------------------------
	// private Members
	// ----------------------------------------------------
	private static final Logger LOGGER = Logger.getLogger(ServiceRuleSaTestSuite.class);

	/**
	 * Built once per test instance in the field initializer and shared by all delegate calls in
	 * that test.
	 */
	private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();

	/**
	 * Filled in by setUp before any test method runs.
	 */
	private UserContext _user = null;

	/**
	 * Primary keys of the objects this instance creates; tearDown deletes only the objects whose
	 * key is not null and then clears that key.
	 */
	private Serializable _eventTypeCtrGkey;
	private Serializable _eventTypeCtr2Gkey;
	private Serializable _eventTypeVVGkey;
	private Serializable _eventTypeVV2Gkey;
	private Serializable _serviceRuleGkey;
	private Serializable _serviceRule2Gkey;
	private Serializable _serviceRule3Gkey;
	private Serializable _serviceRule4Gkey;
	private Serializable _holdFlagTypeCTRGkey;
	private Serializable _holdFlagType2CTRGkey;
	private Serializable _holdFlagTypeVVGkey;
	private Serializable _holdFlagTypeVV2Gkey;

	/**
	 * Fixed codes passed to the find-or-create helpers for the flag types and event types used by
	 * every test.
	 */
	private String _CTRflagTypeCode = "SERVICE_RULE_SATEST_CTR_HOLD_TYPE";
	private String _CTRflagTypeCode2 = "SERVICE_RULE_SATEST_CTR_HOLD_TYPE2";
	private String _VVflagTypeCode = "SERVICE_RULE_SATEST_VV_HOLD_TYPE";
	private String _VVflagTypeCode2 = "SERVICE_RULE_SATEST_VV_HOLD_TYPE 2";
	private String _eventTypeId = "SERVICE_RULE_SATEST_SERVICE_TYPE";
	private String _eventTypeId2 = "SERVICE_RULE_SATEST_SERVICE_TYPE 2";
	private String _eventTypeId3 = "SERVICE_RULE_SATEST_SERVICE_TYPE 3";
	private String _eventTypeId4 = "SERVICE_RULE_SATEST_SERVICE_TYPE 4";
	/**
	 * Rule names; removeNonTestRules and containsExpectedRules compare found rules against these
	 * names and names built from them.
	 */
	private String _serviceRuleName = "SERVICE_RULE_SATEST_SERVICE_RULE";
	private String _serviceRuleName2 = "SERVICE_RULE_SATEST_SERVICE_RULE2";

}

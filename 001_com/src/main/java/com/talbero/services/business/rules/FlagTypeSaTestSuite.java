/*
 * Runs flag-type business rules against live persistence sessions. It checks deletion and update
 * validation through the CRUD business delegate, reference-id requirements when flags and vetoes
 * are created, and how vetoes, guardians and unique reference ids change what
 * findMatchingActiveFlags and isActiveFlagPresent report. setUp creates five flag types and keeps
 * only their primary keys, so each test reloads the types inside its own session, opened with
 * startHibernateAtYard1111 and closed with endHibernate. Tests record each event type, rule, mock
 * serviceable and guardian they create in fields. tearDown reads those fields to purge flag
 * history and delete the rule before the event type and flag types it points at.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Some test cases for service flag types.
 */
public class FlagTypeSaTestSuite extends BaseArgoTestCase {

    /**
     * Hands the test method name to the JUnit base class, which uses it to pick the single test
     * method this instance runs.
     */
    public FlagTypeSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Main entry into the test.
     */
    public static void main(String[] inArgs) {
        // Lets the suite run from a command line with the JUnit text runner, outside any build
        // tool.
        TestRunner.run(suite());
    }

    /**
     * Create the test suite from the test class.
     */
    public static Test suite() {
        // Building the suite from the class picks up, by reflection, every public void method
        // whose name starts with "test".
        return new TestSuite(FlagTypeSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs before this method opens any session of its own.
        super.setUp();
        // Every delegate call in the tests passes this user context, so requests run at the same
        // yard as the sessions opened with startHibernateAtYard1111.
        _user = getTestUserContextAtYrd1111();
        // createTestFlagType opens and closes its own session, so only the primary key is kept;
        // tests reload the type by that key inside their own session rather than reuse this
        // object.
        FlagType testFlagType = createTestFlagType("NEW TEST FLAG TYPE");
        _testFlagTypeGkey = testFlagType.getPrimaryKey();

        // The next three hold types are kept apart so tests can put plain flags, guarded flags
        // (flag on a serviceable plus a guardian) and guardian flags on separate types without
        // their results mixing.
        FlagType testFlagTypeSimpleHold = createTestFlagType("TEST - SIMPLE HOLD");
        _testFlagTypeSimpleHoldGkey = testFlagTypeSimpleHold.getPrimaryKey();
        FlagType testFlagTypeHoldOnGuarded = createTestFlagType("TEST - HOLD ON GUARDED");
        _testFlagTypeHoldOnGuardedGkey = testFlagTypeHoldOnGuarded.getPrimaryKey();
        FlagType testFlagTypeHoldOnGuardian = createTestFlagType("TEST - HOLD ON GUARDIAN");
        _testFlagTypeHoldOnGuardianGkey = testFlagTypeHoldOnGuardian.getPrimaryKey();
        // Passing false creates a non-hold type; testIsFlagActionValid expects such a type to
        // accept only the grant and cancel permission actions.
        FlagType testFlagTypePermission = createTestFlagType("TEST - GRANT PERMISSION", false);
        _testFlagTypePermissionGkey = testFlagTypePermission.getPrimaryKey();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Switched off before the try and switched back on in the finally block, so a failing
        // delete still leaves the setting on for later tests.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        try {
            // The first session purges history and removes flags and vetoes on the mock entities;
            // this happens before the flag types those flags belong to are deleted further down.
            startHibernateAtYard1111();
            // Only tests that assign _serviceable reach this branch; the services manager bean is
            // looked up from the bean registry each time it is needed.
            if (_serviceable != null) {
                ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
                sm.purgeEventAndFlagHistory(_serviceable);
                _serviceable = null;
            }
            // _differentServiceable is set only by tests that veto a flag for a second entity, so
            // it may be null here.
            if (_differentServiceable != null) {
                ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
                sm.purgeEventAndFlagHistory(_differentServiceable);
                _differentServiceable = null;
            }
            if (_guardian != null) {
                // Flags and vetoes attached to the mock guardian are removed through the shared
                // test helper, not through the services manager.
                ServiceTestUtils.deleteFlagsAndVetoes(_guardian);
            }
            endHibernate();

            // delete service rule referencing the flag
            startHibernateAtYard1111();
            if (_referencingRuleGkey != null) {
                // The rule is loaded by the key a test recorded, either from ServiceTestUtils or
                // from the created primary key in a delegate response.
                ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _referencingRuleGkey);
                ArgoUtils.carefulDelete(serviceRule);
                LOGGER.info("referencing service rule deleted...");
                _referencingRuleGkey = null;
            }
            endHibernate();

            // delete event type referenced by the service rule
            startHibernateAtYard1111();
            // The event type is loaded and checked for null before deleting; its key is cleared
            // either way, so the deletion is attempted at most once.
            if (_eventTypeGkey != null) {
                EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeGkey);
                // A null result skips the delete, which covers the case where the load finds
                // nothing for the stored key.
                if (eventType != null) {
                    ArgoUtils.carefulDelete(eventType);
                    LOGGER.info("event type deleted...");
                }
                _eventTypeGkey = null;
            }

            // delete flag type
            if (_testFlagTypeGkey != null) {
                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeGkey);
                ArgoUtils.carefulDelete(flagType);
                LOGGER.info("flag type deleted...");
                _testFlagTypeGkey = null;
            }
            // The remaining four flag types follow the same pattern: load by key, delete, log and
            // clear the key, all within the session opened before the event type delete.
            if (_testFlagTypeSimpleHoldGkey != null) {
                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
                ArgoUtils.carefulDelete(flagType);
                LOGGER.info("flag type simple hold deleted...");
                _testFlagTypeSimpleHoldGkey = null;
            }
            if (_testFlagTypeHoldOnGuardedGkey != null) {
                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardedGkey);
                ArgoUtils.carefulDelete(flagType);
                LOGGER.info("flag type hold on guarded deleted...");
                _testFlagTypeHoldOnGuardedGkey = null;
            }
            if (_testFlagTypeHoldOnGuardianGkey != null) {
                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardianGkey);
                ArgoUtils.carefulDelete(flagType);
                LOGGER.info("flag type hold on guardian deleted...");
                _testFlagTypeHoldOnGuardianGkey = null;
            }
            if (_testFlagTypePermissionGkey != null) {
                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypePermissionGkey);
                ArgoUtils.carefulDelete(flagType);
                LOGGER.info("flag type permission deleted...");
                _testFlagTypePermissionGkey = null;
            }
            endHibernate();

        } finally {
            // Runs even when a delete above throws, so obsoletable delete is always switched back
            // on when tearDown finishes.
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    private FlagType createTestFlagType(String inId) {
        // Defaults to a hold type; only the permission type in setUp calls the two-argument form
        // with false.
        return createTestFlagType(inId, true);
    }

    private FlagType createTestFlagType(String inId, boolean inIsHoldType) {
        // Each call uses a session of its own, so the five types in setUp are each written in a
        // separate session.
        startHibernateAtYard1111();
        // find-or-create reuses a type that already has this id instead of adding a duplicate;
        // every type applies to LogicalEntityEnum.EQ, which testValidateUpdateOfAppliesTo relies
        // on when it sends EQ as an unchanged value.
        FlagType flagType = ServiceTestUtils.findOrCreateFlagType(inId, "FlagTypeSaTestSuite; Here I am - " + inId, inIsHoldType, LogicalEntityEnum.EQ);
        // Flushing before the session ends writes the insert, so the primary key setUp reads
        // afterwards belongs to a stored row.
        flushHibernate();
        endHibernate();
        return flagType;
    }

    /**
     * No rule and no flag refer to this type yet, so the delegate is expected to allow deletion;
     * obsoletable delete is off only around the call.
     */
    public void testValidateDeletionOk() {
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        BizResponse br = _delegate.requestDelete(_user, "FlagType", _testFlagTypeGkey);
        assertTrueResponseSuccess(br);
        HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        // The type is gone, so its key is cleared and tearDown does not try to load and delete it
        // again.
        _testFlagTypeGkey = null;
    }

    /**
     * Two checks in a row: first a service rule refers to the type, then a flag of that type
     * exists too, and each state must produce its own validation message.
     */
    public void testValidateDeletionReferencedType() {
        startHibernateAtYard1111();
        FlagType testFlagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeGkey);

        // A service rule needs an event type, so one is found or created first; its key is stored
        // so tearDown deletes it after the rule.
        EventType eventType = ServiceTestUtils.findOrCreateEventType("RULE EVENT TYPE", "FlagTypeSaTestSuite: Yes I'm needed", LogicalEntityEnum.EQ, null);
        _eventTypeGkey = eventType.getPrimaryKey();

        // A SIMPLE_HOLD rule tying the event type to the test flag type creates the reference that
        // should block deletion.
        ServiceRule referencingRule = ServiceTestUtils.findOrCreateServiceRule("REFERENCES FLAG", ServiceRuleTypeEnum.SIMPLE_HOLD, null, null, eventType, testFlagType);
        _referencingRuleGkey = referencingRule.getPrimaryKey();
        // Ending the session before the delegate call writes the event type and rule, so the
        // delete request can see them.
        endHibernate();

        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        BizResponse br = _delegate.requestDelete(_user, "FlagType", _testFlagTypeGkey);
        HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        // Only the presence of the message key is checked here; whether the response is marked as
        // failed is not asserted.
        assertTrue("Expected message for referencing service rule is missing",
                br.containsMessage(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE));

        ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
        // Stored in the field so tearDown purges the flag history this hold creates on the mock
        // entity.
        _serviceable = new MockServiceable();
        startHibernateAtYard1111();
        // The type is reloaded in the new session before its id is passed to applyHold.
        testFlagType = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeGkey);
        try {
            // applyHold is given the flag type id and the entity; the three trailing arguments are
            // passed as null.
            sm.applyHold(testFlagType.getFlgtypId(), _serviceable, null, null, null);
        } catch (BizViolation inBizViolation) {
            // A BizViolation from applying the hold is turned into a test failure instead of
            // escaping as an exception.
            fail("problem when trying to add flag");
        }
        endHibernate();

        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        // With both the rule and an applied flag in place, the second delete request must also
        // report the existing flags.
        br = _delegate.requestDelete(_user, "FlagType", _testFlagTypeGkey);

        assertTrue("Expected message for existing flags is missing",
                br.containsMessage(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_FLAGS));
        HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }


    /**
     * Changing the entity a flag type applies to is allowed while no rule refers to the type, and
     * refused once a rule does.
     */
    public void testValidateUpdateOfAppliesTo() {
        startHibernateAtYard1111();
        // The event type is created in a session that is closed straight away, because the later
        // steps go only through the delegate.
        EventType eventType = ServiceTestUtils.findOrCreateEventType("FLAG TYPE SATS: EVENT ", "I'm an event", LogicalEntityEnum.EQ, null);
        _eventTypeGkey = eventType.getPrimaryKey();
        endHibernate();

        FieldChanges changes = new FieldChanges();
        // EQ matches the value set in createTestFlagType, so this update changes nothing and must
        // pass.
        changes.setFieldChange(ServicesField.FLGTYP_APPLIES_TO, LogicalEntityEnum.EQ);  // no change!
        BizResponse br = _delegate.requestUpdate(_user, "FlagType", _testFlagTypeGkey, changes);
        assertTrueResponseSuccess("Update should be ok for flag that is not used in rule", br);

        FieldChanges rulechanges = new FieldChanges();
        // The rule is created through the delegate from field changes, referring to the flag type
        // and event type by primary key.
        rulechanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
        rulechanges.setFieldChange(ServicesField.SRVRUL_NAME, "EVENT TYPE SA TEST: RULE NAME");
        rulechanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _testFlagTypeGkey);
        rulechanges.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeGkey);
        BizResponse brR = _delegate.requestCreate(_user, "ServiceRule", null, rulechanges);
        assertTrueResponseSuccess("Unexpected exception occured for creation of rule", brR);
        // The created key is kept so tearDown removes the rule before the event type and flag type
        // it refers to.
        _referencingRuleGkey = brR.getCreatedPrimaryKey();

        // The same changes object is reused; setting the field again replaces EQ with UNIT, so the
        // type would no longer apply to what the rule expects.
        changes.setFieldChange(ServicesField.FLGTYP_APPLIES_TO, LogicalEntityEnum.UNIT);
        BizResponse br1 = _delegate.requestUpdate(_user, "FlagType", _testFlagTypeGkey, changes);
        assertTrue("Expected message for changing appliesTo if a rule references this flagType",
                br1.containsMessage(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_APPLIES_TO_ENTITY));
    }

    /**
     * Walks the life-cycle state: OBSOLETE passes, ACTIVE passes, OBSOLETE is refused once a rule
     * refers to the type, and passes again after that rule is itself made obsolete.
     */
    public void testValidateObsoletingUpdate() {
        startHibernateAtYard1111();
        EventType eventType = ServiceTestUtils.findOrCreateEventType("FLAG TYPE SATS: EVENT ", "I'm an event", LogicalEntityEnum.EQ, null);
        _eventTypeGkey = eventType.getPrimaryKey();
        endHibernate();

        FieldChanges changes = new FieldChanges();
        // No rule refers to the type yet, so obsoleting it must succeed.
        changes.setFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
        BizResponse br = _delegate.requestUpdate(_user, "FlagType", _testFlagTypeGkey, changes);
        assertTrueResponseSuccess("Update should be ok for flag that is not used in rule", br);

        // Overwrites the state in the same changes object with ACTIVE, so the rule below is
        // created against an active type.
        changes.setFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
        br = _delegate.requestUpdate(_user, "FlagType", _testFlagTypeGkey, changes);
        assertTrueResponseSuccess("Update should be ok", br);

        FieldChanges rulechanges = new FieldChanges();
        rulechanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
        rulechanges.setFieldChange(ServicesField.SRVRUL_NAME, "EVENT TYPE SA TEST: RULE NAME");
        rulechanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _testFlagTypeGkey);
        rulechanges.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _eventTypeGkey);
        BizResponse brR = _delegate.requestCreate(_user, "ServiceRule", null, rulechanges);
        assertTrueResponseSuccess("Unexpected exception occured for creation of rule", brR);
        _referencingRuleGkey = brR.getCreatedPrimaryKey();

        // Now that an active rule refers to the type, obsoleting it must report the
        // referencing-rule message.
        changes.setFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
        BizResponse br1 = _delegate.requestUpdate(_user, "FlagType", _testFlagTypeGkey, changes);
        assertTrue("Expected message for obsoleting if a rule references this flagType",
                br1.containsMessage(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE));

        // rulechanges still carries the creation fields; the added OBSOLETE state is sent as an
        // update of the rule that already exists, keyed by _referencingRuleGkey.
        rulechanges.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
        brR = _delegate.requestUpdate(_user, "ServiceRule", _referencingRuleGkey, rulechanges);
        assertTrueResponseSuccess("Unexpected exception occured for creation of rule", brR);

        // changes still holds OBSOLETE, so this repeats the earlier refused request; it must now
        // succeed because the only rule pointing at the type is obsolete.
        br1 = _delegate.requestUpdate(_user, "FlagType", _testFlagTypeGkey, changes);
        assertTrueResponseSuccess("Unexpected exception occured for creation of rule", br1);
    }

    /**
     * Flags and vetoes of a type marked reference-required must be refused without a reference id
     * and accepted with one.
     */
    public void testCreateFlagOfTypeReferenceRequired() {
        // Held in the field so tearDown purges the flag history left by the flags and vetoes
        // created here.
        _serviceable = new MockServiceable();
        startHibernateAtYard1111();
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        // The flag is updated inside the session, and ending the session writes the change before
        // the delegate calls below.
        setReferenceIdRequired(testFlagTypeSimpleHold);
        endHibernate();

        FieldChanges flagChanges = new FieldChanges();
        // The flag is tied to the mock entity by its logical type, primary key and natural key,
        // the same three values a veto uses below.
        flagChanges.setFieldChange(ServicesField.FLAG_FLAG_TYPE, _testFlagTypeSimpleHoldGkey);
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_TO_CLASS, _serviceable.getLogicalEntityType());
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, _serviceable.getPrimaryKey());
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_TO_NATURAL_KEY, _serviceable.getLogEntityId());
        // thread context is needed for user, complex and operator; the flag is created through the biz delegate
        startHibernateAtYard1111();
        // Thread user, complex and operator are read inside a session; these values fill fields
        // the delegate needs to create the flag.
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_BY, ContextHelper.getThreadUserId());
        flagChanges.setFieldChange(ServicesField.FLAG_COMPLEX, ContextHelper.getThreadComplex());
        flagChanges.setFieldChange(ServicesField.FLAG_OPERATOR, ContextHelper.getThreadOperator());
        endHibernate();
        // The applied date is set outside the session because it comes from ArgoUtils.timeNow.
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_DATE, ArgoUtils.timeNow());

        // No reference id is set yet, so the create must report a SEVERE message and the
        // flag-reference message.
        BizResponse brR = _delegate.requestCreate(_user, "Flag", null, flagChanges);
        assertTrue("Expected at least one SEVERE message", brR.getMessageCount(MessageLevel.SEVERE) > 0);
        assertTrue("Expected message for refernce id required",
                brR.containsMessage(ServicesPropertyKeys.REFERENCE_ID_REQUIRED_FOR_FLAG));

        // The same changes object is reused with only the reference id added, so the retry differs
        // from the failed request by that one field.
        flagChanges.setFieldChange(ServicesField.FLAG_REFERENCE_ID, "reference required for flag");
        brR = _delegate.requestCreate(_user, "Flag", null, flagChanges);
        assertTrueResponseSuccess("Could not create Flag with reference", brR);

        // The new flag's key is what the veto blocks.
        Serializable flagGkey = brR.getCreatedPrimaryKey();

        FieldChanges vetoChanges = new FieldChanges();
        startHibernateAtYard1111();
        // Only the applied-by user needs the thread context, so the session is opened just around
        // that one read.
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_BY, ContextHelper.getThreadUserId());
        endHibernate();
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_DATE, ArgoUtils.timeNow());
        vetoChanges.setFieldChange(ServicesField.VETO_BLOCKED_FLAG, flagGkey);
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_TO_CLASS, _serviceable.getLogicalEntityType());
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, _serviceable.getPrimaryKey());
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_TO_NATURAL_KEY, _serviceable.getLogEntityId());

        // The veto has no reference id, and the flag it blocks belongs to the reference-required
        // type, so the veto must be refused with its own message.
        brR = _delegate.requestCreate(_user, "Veto", null, vetoChanges);
        assertTrue("Expected at least one SEVERE message", brR.getMessageCount(MessageLevel.SEVERE) > 0);
        assertTrue("Expected message for refernce id required",
                brR.containsMessage(ServicesPropertyKeys.REFERENCE_ID_REQUIRED_FOR_VETO));

        // Adding a reference id to the same veto changes is enough for the retry to succeed.
        vetoChanges.setFieldChange(ServicesField.VETO_REFERENCE_ID, "reference required for veto");
        brR = _delegate.requestCreate(_user, "Veto", null, vetoChanges);
        assertTrueResponseSuccess("Could not create Veto with reference", brR);
    }

    public void testCreateFlagOfTypeReferenceNotRequired() {
        // test that on flag type without reference required flags and vetoes can be created with or without reference
        _serviceable = new MockServiceable();
        // The simple-hold type is used without marking it reference-required, so all four creates
        // below are expected to pass.
        FieldChanges flagChanges = new FieldChanges();
        flagChanges.setFieldChange(ServicesField.FLAG_FLAG_TYPE, _testFlagTypeSimpleHoldGkey);
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_TO_CLASS, _serviceable.getLogicalEntityType());
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, _serviceable.getPrimaryKey());
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_TO_NATURAL_KEY, _serviceable.getLogEntityId());
        // thread context is needed for user, complex and operator; the flag is created through the biz delegate
        startHibernateAtYard1111();
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_BY, ContextHelper.getThreadUserId());
        flagChanges.setFieldChange(ServicesField.FLAG_COMPLEX, ContextHelper.getThreadComplex());
        flagChanges.setFieldChange(ServicesField.FLAG_OPERATOR, ContextHelper.getThreadOperator());
        endHibernate();
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_DATE, ArgoUtils.timeNow());

        // The first flag and veto carry no reference id.
        BizResponse brR = _delegate.requestCreate(_user, "Flag", null, flagChanges);
        assertTrueResponseSuccess("Could not create Flag without reference", brR);

        Serializable flagGkey = brR.getCreatedPrimaryKey();


        FieldChanges vetoChanges = new FieldChanges();
        startHibernateAtYard1111();
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_BY, ContextHelper.getThreadUserId());
        endHibernate();
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_DATE, ArgoUtils.timeNow());
        vetoChanges.setFieldChange(ServicesField.VETO_BLOCKED_FLAG, flagGkey);
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_TO_CLASS, _serviceable.getLogicalEntityType());
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, _serviceable.getPrimaryKey());
        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_TO_NATURAL_KEY, _serviceable.getLogEntityId());

        brR = _delegate.requestCreate(_user, "Veto", null, vetoChanges);
        assertTrueResponseSuccess("Could not create Veto without reference", brR);


        // The flag changes are reused with a reference id and a fresh applied date, giving a
        // second flag on the same entity.
        flagChanges.setFieldChange(ServicesField.FLAG_REFERENCE_ID, "reference not required for flag");
        flagChanges.setFieldChange(ServicesField.FLAG_APPLIED_DATE, ArgoUtils.timeNow());
        brR = _delegate.requestCreate(_user, "Flag", null, flagChanges);
        assertTrueResponseSuccess("Could not create Flag with reference", brR);

        // The veto below must block this second flag, so the key is replaced before the veto
        // changes are reused.
        flagGkey = brR.getCreatedPrimaryKey();

        vetoChanges.setFieldChange(ServicesField.VETO_APPLIED_DATE, ArgoUtils.timeNow());
        vetoChanges.setFieldChange(ServicesField.VETO_BLOCKED_FLAG, flagGkey);
        // The second veto repeats the first one's entity fields and adds a reference id, so the
        // pair covers both with and without a reference.
        vetoChanges.setFieldChange(ServicesField.VETO_REFERENCE_ID, "reference not required for veto");

        brR = _delegate.requestCreate(_user, "Veto", null, vetoChanges);
        assertTrueResponseSuccess("Could not create Veto with reference", brR);
    }

    /**
     * Without unique reference ids, any veto for the matching entity hides a flag, whatever the
     * veto's reference; guarded flags need the guardian in the query, and guardian flags are
     * checked per serviceable.
     */
    public void testFindMatchingActiveFlagsNoUniqueReference() {
        _guardian = new MockGuardian();
        _serviceable = new MockServiceable();
        // used for veto tests
        _differentServiceable = new MockServiceable(new Long(456));

        // create flags
        startHibernateAtYard1111();
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        // Flag.createFlag saves within the open session; all checks below run in that same session
        // until endHibernate at the end.
        Flag flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, "my reference", null);

        // without guardian
        List nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // A null reference in the query still finds the flag even though the flag carries "my
        // reference", because reference ids are not unique on this type.
        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag", nonVetoedFlags.size() == 1);

        //now veto the flag for the serviceable, not for the guardian
        createVeto(flag, "can be anything", _serviceable);

        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // The veto's reference differs from the flag's, yet the flag is hidden, since references
        // are ignored when they are not unique.
        assertTrue("TEST SIMPLE HOLD - Find returns flag though it is vetoed", nonVetoedFlags.size() == 0);

        // new entity type to check guardian
        FlagType testFlagTypeHoldOnGuarded = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardedGkey);
        // This flag records both the serviceable and the guardian, so a query must name the
        // guardian to find it.
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, "my reference 2", null);
        //check without guardian info
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // With the guardian argument left null, the guarded flag is not found.
        assertTrue("TEST HOLD ON GUARDED - Find returns flag even if checking without guardian refrence", nonVetoedFlags.size() == 0);

        // and now check with correct guardian info
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, null, true);
        assertTrue("TEST HOLD ON GUARDED - Find does not return the non vetoed flag even with correct guardian ref", nonVetoedFlags.size() == 1);

        // now veto the flag for the guardian
        createVeto(flag, "some different reference", _guardian);
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, null, true);
        // A veto recorded against the guardian does not hide a flag that was applied to the
        // serviceable.
        assertTrue("TEST HOLD ON GUARDED - Find does not return the non vetoed flag, veto for guardian should not have an influence",
                nonVetoedFlags.size() == 1);

        // and now veto correct instance for serviceable
        createVeto(flag, "some different reference", _serviceable);
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, null, true);
        // Only the veto against the serviceable the flag was applied to hides it.
        assertTrue("TEST HOLD ON GUARDED - Find returns flag though it is vetoed", nonVetoedFlags.size() == 0);

        // new entity type to check guarding
        FlagType testFlagTypeHoldOnGuardian = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardianGkey);
        // create flag with guardian for guardian instance
        flag = Flag.createFlag(testFlagTypeHoldOnGuardian, _guardian, null, "my reference 3", null);

        // check without serviceable info but A-OK because guardian is enough
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, null, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find does not return the non vetoed flag when checking for guardian", nonVetoedFlags.size() == 1);
        // ...but if serviceable is given too, it should be A-OK anyhow!
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, null, true);
        // Passing _serviceable as the third argument still finds the guardian's flag, because
        // nothing has vetoed it for that serviceable.
        assertTrue("TEST HOLD ON GUARDIAN - Find does not return the non vetoed flag with guardian and serviceable", nonVetoedFlags.size() == 1);
        // checking the serviceable with guardian=null should return NO result (since this is an instance related to guardian for which it should verify if it exists)
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // Querying with the serviceable as the main entity finds nothing, because the flag was
        // applied to the guardian.
        assertTrue("TEST HOLD ON GUARDIAN - Find does return a flag when checkeing guardian flag with serviceable, but should not", nonVetoedFlags.size() == 0);

        //now veto the flag for a different serviceable
        createVeto(flag, null, _differentServiceable);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, null, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find does not return the non vetoed flag when checking guardian", nonVetoedFlags.size() == 1);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, null, true);
        // The veto for _differentServiceable leaves the flag visible both for the guardian alone
        // and for the guardian with _serviceable.
        assertTrue("TEST HOLD ON GUARDIAN - Find returns no flag though it is not vetoed for this serviceable", nonVetoedFlags.size() == 1);

        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _differentServiceable, null, true);
        // With _differentServiceable as the third argument the flag is hidden, as that is the
        // entity the veto names.
        assertTrue("TEST HOLD ON GUARDIAN - Find returns flag though it is vetoed (with flag checkReferenceId = true)", nonVetoedFlags.size() == 0);

        //now veto the flag for guardian
        createVeto(flag, null, _guardian);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, null, true);
        // A veto against the guardian hides the flag in all three queries, whichever serviceable
        // is passed.
        assertTrue("TEST HOLD ON GUARDIAN -  Find returns flag though it is vetoed for the guardian", nonVetoedFlags.size() == 0);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, null, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find returns flag though it is vetoed for the guardian", nonVetoedFlags.size() == 0);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _differentServiceable, null, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find returns flag though it is vetoed for guardian and serviceable", nonVetoedFlags.size() == 0);
        endHibernate();
    }


    /**
     * Same steps as the non-unique test after turning on unique reference ids: the query reference
     * must equal the flag's, and a veto hides a flag only when its reference equals the flag's as
     * well.
     */
    public void testFindMatchingActiveFlagsWithUniqueReference() {
        _guardian = new MockGuardian();
        _serviceable = new MockServiceable();
        // used for veto tests
        _differentServiceable = new MockServiceable(new Long(456));

        // create flags
        startHibernateAtYard1111();
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        // set unique reference
        setReferenceIdIsUnique(testFlagTypeSimpleHold);

        String reference = "my reference";

        Flag flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, reference, null);
        // without guardian
        //query for wrong ref
        List nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // With unique references, a null reference in the query does not match a flag stored with
        // "my reference", so nothing is found.
        assertEquals("TEST SIMPLE HOLD - Find does return the non vetoed flag with wrong refrence", 0, nonVetoedFlags.size());

        // query with correct ref
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, reference, true);
        assertEquals("TEST SIMPLE HOLD - Find does not return the non vetoed flag", 1, nonVetoedFlags.size());

        // now veto the flag with wrong reference - since reference is unique, the veto has no effect
        createVeto(flag, "anything", _serviceable);
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, reference, true);
        // The veto carries "anything", which does not equal the flag's reference, so the flag
        // stays visible.
        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag - vetoed for wrong reference even though ref is checked for uniqueness",
                nonVetoedFlags.size() == 1);

        //now veto the flag for the serviceable
        createVeto(flag, reference, _serviceable);
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, reference, true);
        // Only the veto carrying the same reference as the flag hides it.
        assertTrue("TEST SIMPLE HOLD - Find returns flag though it is vetoed with correct reference", nonVetoedFlags.size() == 0);

        // null references should be found as well as the unique references
        flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, null, null);
        // A null-reference flag and a second "my reference" flag are added; the first "my
        // reference" flag is already vetoed.
        Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, reference, null);
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, "something else", true);
        assertEquals("TEST SIMPLE HOLD - Find does return the non vetoed flag with wrong refrence", 0, nonVetoedFlags.size());
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // A null query reference finds only the new null-reference flag, so the count is 1.
        assertEquals("TEST SIMPLE HOLD - Find does not return the non vetoed flag", 1, nonVetoedFlags.size());
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, reference, true);
        // Querying with the reference finds only the new "my reference" flag, since the earlier
        // one is vetoed; the count is again 1.
        assertEquals("TEST SIMPLE HOLD - Find does not return the non vetoed flag", 1, nonVetoedFlags.size());

        // new entity type to check guardian
        FlagType testFlagTypeHoldOnGuarded = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardedGkey);
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, reference, null);
        // The guarded type is switched to unique references after its first flag is created, while
        // the session is still open.
        setReferenceIdIsUnique(testFlagTypeHoldOnGuarded);
        // without reference
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, null, true);
        assertEquals("TEST SIMPLE HOLD - Find does return the non vetoed flag with wrong refrence", 0, nonVetoedFlags.size());
        // with correct reference
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, reference, true);
        assertEquals("TEST SIMPLE HOLD - Find does not return the non vetoed flag with correct reference", 1, nonVetoedFlags.size());

        // The reference matches but the guardian argument is null, so the guarded flag is not
        // found.
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, null, null, reference, true);
        assertTrue("TEST HOLD ON GUARDED - Find returns flag even if checking without guardian refrence", nonVetoedFlags.size() == 0);

        // now veto with wrong reference for the serviceable
        createVeto(flag, "some different reference", _serviceable);
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, reference, true);
        assertTrue("TEST HOLD ON GUARDED - Find does not return the non vetoed flag, veto for guardian should not have an influence",
                nonVetoedFlags.size() == 1);

        // and veto again with wrong reference
        createVeto(flag, "some different reference", _serviceable);
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, reference, true);
        // A second veto with the same wrong reference still leaves the flag visible.
        assertTrue("TEST HOLD ON GUARDED - Find returns no flag though it is vetoed with wrong ref", nonVetoedFlags.size() == 1);

        // create additional flags with null references and unique references
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, null, null);
        Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, reference, null);
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, null, null, null, true);
        assertEquals("TEST SIMPLE HOLD - Find does return the flag with correct refrence but missing guardian", 0, nonVetoedFlags.size());
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, null, true);
        // With the guardian given and a null reference, only the new null-reference flag matches,
        // so the count is 1.
        assertEquals("TEST SIMPLE HOLD - Find does not return the non vetoed flag", 1, nonVetoedFlags.size());

        // now veto one
        createVeto(flag, null, _serviceable);
        nonVetoedFlags = testFlagTypeHoldOnGuarded.findMatchingActiveFlags(_serviceable, _guardian, null, null, true);
        // A veto with a null reference hides the flag whose reference is also null, leaving 0
        // results for a null query reference.
        assertEquals("TEST SIMPLE HOLD - Find does return the vetoed flag", 0, nonVetoedFlags.size());

        // new entity type to check guarding
        FlagType testFlagTypeHoldOnGuardian = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardianGkey);
        // create flag
        flag = Flag.createFlag(testFlagTypeHoldOnGuardian, _guardian, null, reference, null);
        // Unique references are switched on for the guardian type after its flag exists, as with
        // the other types.
        setReferenceIdIsUnique(testFlagTypeHoldOnGuardian);

        // check with wrong reference
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, "something different", true);
        assertTrue("TEST HOLD ON GUARDIAN - Find does return the flag when checking for guardian even with wrong reference", nonVetoedFlags.size() == 0);
        // and with correct reference
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find does not return the non vetoed flag when checking for guardian", nonVetoedFlags.size() == 1);
        // ...but if serviceable is given too, it should still be A-OK as long as reference is right
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, null, true);
        // With a serviceable but no reference, the unique-reference rule finds nothing.
        assertTrue("TEST HOLD ON GUARDIAN - Find does return the flag when checking for guardian and serviceable even with wrong reference", nonVetoedFlags.size() == 0);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find does return the flag when checking for guardian and serviceable even with wrong reference", nonVetoedFlags.size() == 1);
        //now veto the flag for a different serviceable
        createVeto(flag, null, _differentServiceable);

        // flush to the db and start a new session
        endHibernate();
        startHibernateAtYard1111();

        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _differentServiceable, reference, true);
        // The veto for _differentServiceable has a null reference, which does not equal "my
        // reference", so the flag is still found for that serviceable.
        assertTrue("TEST HOLD ON GUARDIAN - Find returns no flag even though veto was for wrong reference", nonVetoedFlags.size() == 1);


        // The flag is fetched again by its key in the new session, so the next veto points at an
        // instance from the current session.
        DomainQuery query = QueryUtils.createDomainQuery("Flag")
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_GKEY, flag.getFlagGkey()));
        flag = (Flag) HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
        createVeto(flag, reference, _differentServiceable);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find does not return the non vetoed flag when checking guardian", nonVetoedFlags.size() == 1);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find returns no flag though it is not vetoed for this serviceable", nonVetoedFlags.size() == 1);

        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _differentServiceable, reference, true);
        // A veto for _differentServiceable carrying the matching reference hides the flag for that
        // serviceable only.
        assertEquals("TEST HOLD ON GUARDIAN - Find returns flag though it is vetoed (with flag checkReferenceId = true)", 0, nonVetoedFlags.size());

        // veto the flag with wrong reference for guardian - flag should still be found
        createVeto(flag, null, _guardian);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, reference, true);
        // A null-reference veto against the guardian does not hide a flag whose reference is set.
        assertTrue("TEST HOLD ON GUARDIAN -  Find returns no flag even though it has been vetoed for the guardian with wrong reference",
                nonVetoedFlags.size() == 1);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find returns no flag even though it has been vetoed for the guardian with wrong reference",
                nonVetoedFlags.size() == 1);

        // veto the flag with correct reference for guardian - should be vetoed then
        createVeto(flag, reference, _guardian);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, null, reference, true);
        // The guardian veto with the matching reference hides the flag in all three queries.
        assertTrue("TEST HOLD ON GUARDIAN -  Find returns flag though it is vetoed for the guardian", nonVetoedFlags.size() == 0);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _serviceable, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find returns flag though it is vetoed for the guardian", nonVetoedFlags.size() == 0);
        nonVetoedFlags = testFlagTypeHoldOnGuardian.findMatchingActiveFlags(_guardian, null, _differentServiceable, reference, true);
        assertTrue("TEST HOLD ON GUARDIAN - Find returns flag though it is vetoed for guardian and serviceable", nonVetoedFlags.size() == 0);
        endHibernate();
    }


    /**
     * Same scenario as testFindMatchingActiveFlagsNoUniqueReference, checked with
     * isActiveFlagPresent, whose three arguments mirror the first, second and third arguments of
     * the find calls.
     */
    public void testIsActiveFlagPresentNoUniqueReference() {
        _guardian = new MockGuardian();
        _serviceable = new MockServiceable();
        // used for veto tests
        _differentServiceable = new MockServiceable(new Long(456));

        // create flags
        startHibernateAtYard1111();
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        // A single flag with a reference; the presence check takes no reference argument at all.
        Flag flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, "my reference", null);

        // without guardian
        assertTrue("TEST SIMPLE HOLD - active flag is not present", testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        //now veto the flag for the serviceable, not for the guardian
        createVeto(flag, "can be anything", _serviceable);
        // Without unique references, a veto with any reference makes the only flag inactive.
        assertFalse("TEST SIMPLE HOLD - after vetoing flag is still active", testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        // new entity type to check guardian
        FlagType testFlagTypeHoldOnGuarded = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardedGkey);
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, "my reference 2", null);
        // check without guardian info
        assertFalse("TEST HOLD ON GUARDED - without guardian info there is no active flag", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, null, null));

        // and now check with correct guardian info
        assertTrue("TEST HOLD ON GUARDED - there is no active flag even with correct guardian ref", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // now veto the flag for the guardian
        createVeto(flag, "some different reference", _guardian);
        // A veto against the guardian leaves the guarded flag active for the serviceable.
        assertTrue("TEST HOLD ON GUARDED - there is no active flag even when vetoing guardian instead of guarded", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // and now veto correct instance for serviceable
        createVeto(flag, "some different reference", _serviceable);
        // The veto against the serviceable the flag was applied to removes it.
        assertFalse("TEST HOLD ON GUARDED - active flag even though it is vetoed", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // new entity type to check guarding
        FlagType testFlagTypeHoldOnGuardian = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardianGkey);
        // create flag with guardian for guardian instance
        flag = Flag.createFlag(testFlagTypeHoldOnGuardian, _guardian, null, "my reference 3", null);

        // check without serviceable info but A-OK because guardian is enough
        assertTrue("TEST HOLD ON GUARDIAN - no active flag when checking for guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        // ...but if serviceable is given too, it should be A-OK anyhow!
        assertTrue("TEST HOLD ON GUARDIAN -  no active flag when checking with guardian and serviceable",
                testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        // checking the serviceable with guardian=null should find NO result (since this is an instance related to guardian for which it should verify if it exists)
        assertFalse("TEST HOLD ON GUARDIAN - active flag when checkeing guardian flag with serviceable, but should not matter", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_serviceable, null, null));

        //now veto the flag for a different serviceable
        createVeto(flag, null, _differentServiceable);
        assertTrue("TEST HOLD ON GUARDIAN - not active flag when checking guardian and vetoed only for a serviceable", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertTrue("TEST HOLD ON GUARDIAN - no active flag even though it is not vetoed for this serviceable", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        // The veto for _differentServiceable hides the flag only when that serviceable is passed
        // as the third argument.
        assertFalse("TEST HOLD ON GUARDIAN - active flag even though it is vetoed (with flag checkReferenceId = true)", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _differentServiceable));

        //now veto the flag for guardian
        createVeto(flag, null, _guardian);
        assertFalse("TEST HOLD ON GUARDIAN -  active flag though it is vetoed for the guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertFalse("TEST HOLD ON GUARDIAN -active flag though it is vetoed for the guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        // After the veto against the guardian, no serviceable argument brings the flag back.
        assertFalse("TEST HOLD ON GUARDIAN - active flag though it is vetoed for guardian and serviceable", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _differentServiceable));
        endHibernate();
    }

    /**
     * Presence checks on types with unique references: the assertions expect a veto to count only
     * when its reference equals the flag's, with null matching null, and the entity to stay
     * flagged while any one flag is left unvetoed.
     */
    public void testIsActiveFlagPresentWithUniqueReference() {
        _guardian = new MockGuardian();
        _serviceable = new MockServiceable();
        // used for veto tests
        _differentServiceable = new MockServiceable(new Long(456));

        // create simple hold flag
        startHibernateAtYard1111();
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        // set unique reference
        setReferenceIdIsUnique(testFlagTypeSimpleHold);

        String reference = "my reference";

        // The flag carries "my reference", and no query reference is given because
        // isActiveFlagPresent takes none.
        Flag flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, reference, null);
        // without guardian
        assertTrue("TEST SIMPLE HOLD - no active flag", testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        //now veto the flag for the serviceable with wrong reference -  has no effect!
        createVeto(flag, "anything wrong", _serviceable);
        // A veto with "anything wrong" does not match the flag's reference, so the flag is still
        // present.
        assertTrue("TEST SIMPLE HOLD - no flag even though vetoed with wrong reference",
                testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        createVeto(flag, reference, _serviceable);
        // The veto with the matching reference removes the only unvetoed flag.
        assertFalse("TEST SIMPLE HOLD - active flag even though vetoed with correct reference",
                testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        // create flags with null reference and with unique reference
        flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, null, null);
        // Two more flags: one with a null reference, and flag2 with "my reference".
        Flag flag2 = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, reference, null);

        assertTrue("TEST SIMPLE HOLD - active flag missing", testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));
        createVeto(flag, null, _serviceable);
        // now, one is vetoed, but one not - so this still should result in the "found" state since not all flags are vetoed
        assertTrue("TEST SIMPLE HOLD - not active even thoug one flag is not vetoed", testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        //now veto the second one
        createVeto(flag2, reference, _serviceable);
        // With flag2 vetoed under its own reference, every flag on the type is vetoed.
        assertFalse("TEST SIMPLE HOLD - active even thoug vetoed", testFlagTypeSimpleHold.isActiveFlagPresent(_serviceable, null, null));

        // new entity type to check guardian
        FlagType testFlagTypeHoldOnGuarded = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardedGkey);
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, reference, null);
        setReferenceIdIsUnique(testFlagTypeHoldOnGuarded);
        // with guardian info
        assertTrue("TEST SIMPLE HOLD - no active flag", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // without guardian info
        assertFalse("TEST HOLD ON GUARDED - active flag even if checking without guardian refrence",
                testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, null, null));

        // now veto the flag for the guardian
        createVeto(flag, reference, _guardian);
        // ...the veto for the guardian has no influence
        assertTrue("TEST HOLD ON GUARDED - no active flag, but veto for guardian should not have an influence",
                testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));


        // and now veto with wrong reference for serviceable
        createVeto(flag, "some different reference", _serviceable);
        // ...the veto with wrong reference has no influence
        assertTrue("TEST HOLD ON GUARDED - no active flag even though vetoed for wrong ref", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // and now veto correct references - no active flag
        createVeto(flag, reference, _serviceable);
        // The serviceable veto with the matching reference removes the guarded flag.
        assertFalse("TEST HOLD ON GUARDED -  active flag even though vetoed ", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // again, create additional flags with null references and correct uniqe references
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, null, null);
        flag2 = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, reference, null);
        // The new guarded flags are not reported when the guardian is missing.
        assertFalse("TEST SIMPLE HOLD - active flag with correct missing guardian", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, null, null));
        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        //now veto the flag without reference ...
        createVeto(flag, null, _serviceable);
        // ...the other flag is still active
        assertTrue("TEST SIMPLE HOLD - no active flag even though only one was vetoed", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // now veto the second flag too
        createVeto(flag2, reference, _serviceable);
        // Once both flags are vetoed with their own references, none is present.
        assertFalse("TEST SIMPLE HOLD - Find does return the vetoed flag", testFlagTypeHoldOnGuarded.isActiveFlagPresent(_serviceable, _guardian, null));

        // new entity type to check guarding
        FlagType testFlagTypeHoldOnGuardian = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardianGkey);
        // create flag
        flag = Flag.createFlag(testFlagTypeHoldOnGuardian, _guardian, null, reference, null);
        // Unique references are switched on after the guardian flag is created, still in the same
        // session.
        setReferenceIdIsUnique(testFlagTypeHoldOnGuardian);

        // check without reference
        assertTrue("TEST HOLD ON GUARDIAN - no active flag when checking for guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertTrue("TEST HOLD ON GUARDIAN - no active flag when checking for guardian and serviceable even with wrong reference",
                testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));

        //now veto the flag for a different serviceable without reference
        createVeto(flag, null, _differentServiceable);
        // the veto without reference has no effect
        assertTrue("TEST HOLD ON GUARDIAN - no flag even though veto was for wrong reference", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _differentServiceable));

        // now veto with correct reference for the different serviceable
        createVeto(flag, reference, _differentServiceable);
        assertTrue("TEST HOLD ON GUARDIAN - no active flag when checking guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertTrue("TEST HOLD ON GUARDIAN - no active flag though it is not vetoed for this serviceable",
                testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        // the different serviceable is vetoed
        assertFalse("TEST HOLD ON GUARDIAN - active flag though it is vetoed", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _differentServiceable));

        //now veto the flag for guardian
        createVeto(flag, null, _guardian);
        // veto without reference does not match, so the flag stays active
        assertTrue("TEST HOLD ON GUARDIAN -  no active flag even though it has been vetoed for the guardian with wrong reference",
                testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertTrue("TEST HOLD ON GUARDIAN - no active flag even though it has been vetoed for the guardian with wrong reference",
                testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        // and now veto with correct reference for the guardian
        createVeto(flag, reference, _guardian);
        assertFalse("TEST HOLD ON GUARDIAN - active flag even though it is vetoed for the guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertFalse("TEST HOLD ON GUARDIAN - active flag even though it is vetoed for the guardian", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        // With the matching guardian veto, all three checks report no active flag.
        assertFalse("TEST HOLD ON GUARDIAN - active flag even though it is vetoed for the guardian and serviceable",
                testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _differentServiceable));

        // create additional flags with null references and correct unique references
        flag = Flag.createFlag(testFlagTypeHoldOnGuardian, _guardian, null, null, null);
        // Two fresh guardian flags, one with a null reference and one with "my reference", make
        // the guardian flagged again.
        flag2 = Flag.createFlag(testFlagTypeHoldOnGuardian, _guardian, null, reference, null);
        assertTrue("TEST HOLD ON GUARDIAN -  no active flag", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertTrue("TEST HOLD ON GUARDIAN - no active flag", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));

        // now veto the flag without reference for guardian
        createVeto(flag, null, _guardian);
        // Vetoing only the null-reference flag leaves flag2 active.
        assertTrue("TEST HOLD ON GUARDIAN -  no active flag", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertTrue("TEST HOLD ON GUARDIAN - no active flag", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));

        // now veto the unique flag for guardian
        createVeto(flag2, reference, _guardian);
        // After flag2 is vetoed with its reference, the guardian has no unvetoed flag left.
        assertFalse("TEST HOLD ON GUARDIAN - active flag even though it is vetoed for both refs", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, null));
        assertFalse("TEST HOLD ON GUARDIAN - active flag even though it is vetoed for both refs", testFlagTypeHoldOnGuardian.isActiveFlagPresent(_guardian, null, _serviceable));
        endHibernate();
    }

    /**
     * Hold types must accept only the add and release hold actions, and the permission type only
     * grant and cancel.
     */
    public void testIsFlagActionValid() {
        startHibernateAtYard1111();
        // The simple-hold type was created as a hold type through the one-argument
        // createTestFlagType.
        FlagType testFlagTypeHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        assertTrue(testFlagTypeHold.isFlagActionValid(FlagActionEnum.ADD_HOLD));
        assertTrue(testFlagTypeHold.isFlagActionValid(FlagActionEnum.RELEASE_HOLD));
        assertFalse(testFlagTypeHold.isFlagActionValid(FlagActionEnum.GRANT_PERMISSION));
        assertFalse(testFlagTypeHold.isFlagActionValid(FlagActionEnum.CANCEL_PERMISSION));

        // This type was created with inIsHoldType false, so the expectations below are reversed.
        FlagType testFlagTypePermission = HibernateApi.getInstance().load(FlagType.class, _testFlagTypePermissionGkey);
        assertFalse(testFlagTypePermission.isFlagActionValid(FlagActionEnum.ADD_HOLD));
        assertFalse(testFlagTypePermission.isFlagActionValid(FlagActionEnum.RELEASE_HOLD));
        assertTrue(testFlagTypePermission.isFlagActionValid(FlagActionEnum.GRANT_PERMISSION));
        assertTrue(testFlagTypePermission.isFlagActionValid(FlagActionEnum.CANCEL_PERMISSION));
        endHibernate();
    }

    /**
     * Builds a vetoed simple-hold flag, then a guarded flag, and checks that cloneFlag copies the
     * guarded flag's type, target, reference, note, guardian and who, where and by whom it was
     * applied.
     */
    public void testRedirectingFlags() {
        _guardian = new MockGuardian();
        _serviceable = new MockServiceable();
        // used for veto tests
        _differentServiceable = new MockServiceable(new Long(789));

        // create flags
        startHibernateAtYard1111();
        ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        Flag flag = Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, "my reference", null);
        // without guardian
        List nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag", nonVetoedFlags.size() == 1);
        //now veto the flag for the serviceable, not for the guardian
        createVeto(flag, "can be anything", _serviceable);
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // Same veto behaviour as in the non-unique tests: any veto for the serviceable hides the
        // flag.
        assertTrue("TEST SIMPLE HOLD - Find returns flag though it is vetoed", nonVetoedFlags.isEmpty());

        // new entity type to check guardian
        FlagType testFlagTypeHoldOnGuarded = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeHoldOnGuardedGkey);
        flag = Flag.createFlag(testFlagTypeHoldOnGuarded, _serviceable, _guardian, "my reference 2", null);
        // The clone is compared field by field with its source; its primary key is not among the
        // fields checked.
        Flag copiedFlag = flag.cloneFlag();
        assertEquals(flag.getFlagFlagType(), copiedFlag.getFlagFlagType());
        assertNotNull(copiedFlag);
        assertEquals(flag.getFlagFlagType(), copiedFlag.getFlagFlagType());
        assertEquals(flag.getFlagAppliedToClass(), copiedFlag.getFlagAppliedToClass());
        assertEquals(flag.getFlagAppliedToPrimaryKey(), copiedFlag.getFlagAppliedToPrimaryKey());
        assertEquals(flag.getFlagAppliedToNaturalKey(), copiedFlag.getFlagAppliedToNaturalKey());
        assertEquals(flag.getFlagReferenceId(), copiedFlag.getFlagReferenceId());
        assertEquals(flag.getFlagNote(), copiedFlag.getFlagNote());
        assertEquals(flag.getFlagGuardianClass(), copiedFlag.getFlagGuardianClass());
        assertEquals(flag.getFlagGuardianNaturalKey(), copiedFlag.getFlagGuardianNaturalKey());
        assertEquals(flag.getFlagAppliedBy(), copiedFlag.getFlagAppliedBy());
        assertEquals(flag.getFlagComplex(), copiedFlag.getFlagComplex());
        assertEquals(flag.getFlagOperator(), copiedFlag.getFlagOperator());

        endHibernate();
    }

    /**
     * Redirects a serviceable's flags to a new mock serviceable and checks what the queries return
     * for the new and old entities afterwards.
     */
    public void testMovingFlags() {
        _guardian = new MockGuardian();
        _serviceable = new MockServiceable();
        // used for veto tests
        _differentServiceable = new MockServiceable(new Long(789));
        // The target of the redirect is a separate mock made with the default constructor and is
        // not stored in a field.
        MockServiceable newServiceable = new MockServiceable();

        // create flags
        startHibernateAtYard1111();
        ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
        FlagType testFlagTypeSimpleHold = HibernateApi.getInstance().load(FlagType.class, _testFlagTypeSimpleHoldGkey);
        Flag.createFlag(testFlagTypeSimpleHold, _serviceable, null, "my reference", null);
        // without guardian
        List nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag", nonVetoedFlags.size() == 1);

        // redirect the flags to the new serviceable
        sm.redirectFlags(_serviceable, newServiceable, false);
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(newServiceable, null, null, null, true);
        // After the redirect, the new serviceable must have exactly one unvetoed flag, as the next
        // assertion checks.
        assertNotNull("New Serviceable should have had non vetoed flags", nonVetoedFlags);


        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag", nonVetoedFlags.size() == 1);

        // This call passes false as the last argument; only a non-null result is asserted.
        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, false);
        assertNotNull("New Serviceable should have had non vetoed flags", nonVetoedFlags);

        nonVetoedFlags = testFlagTypeSimpleHold.findMatchingActiveFlags(_serviceable, null, null, null, true);
        // The assertion expects the original serviceable to still report one unvetoed flag after
        // the redirect.
        assertTrue("TEST SIMPLE HOLD - Find does not return the non vetoed flag", nonVetoedFlags.size() == 1);
        endHibernate();
    }

    /**
     * Needs an open session, since it updates the entity through _hibernateApi; callers set it
     * right after loading the type and before the checks that depend on it.
     */
    private void setReferenceIdIsUnique(FlagType inFlagType) {
        inFlagType.setFlgtypIsFlagReferenceIdUnique(Boolean.TRUE);
        _hibernateApi.update(inFlagType);
    }

    /**
     * Used only while a session is open; ending that session writes the change before the delegate
     * is asked to create flags of this type.
     */
    private void setReferenceIdRequired(FlagType inFlagType) {
        inFlagType.setFlgtypIsFlagReferenceIdRequired(Boolean.TRUE);
        _hibernateApi.update(inFlagType);
    }

    /**
     * A quick implementation of veto creation
     */
    private Veto createVeto(Flag inFlag, String inReference, LogicalEntity inEntity) {
        // The veto is built and saved directly in the caller's open session; nothing else is done
        // to it, and it is returned only for callers that want it.
        Veto veto = new Veto();
        veto.setVetoAppliedBy(ContextHelper.getThreadUserId());
        veto.setVetoAppliedDate(ArgoUtils.timeNow());
        veto.setVetoBlockedFlag(inFlag);
        // A null reference is allowed and is what the unique-reference tests use to veto
        // null-reference flags.
        veto.setVetoReferenceId(inReference);
        veto.setVetoAppliedToClass(inEntity.getLogicalEntityType());
        // The entity's primary key must be a Long, or the cast throws a ClassCastException.
        veto.setVetoAppliedToPrimaryKey((Long) inEntity.getPrimaryKey());
        veto.setVetoAppliedToNaturalKey(inEntity.getLogEntityId());
        // The save joins the caller's session, so later queries in that session see the veto.
        _hibernateApi.save(veto);
        return veto;
    }


    /********************************
     * Class Vars and Constants.
     ********************************/
    private final static Logger LOGGER = Logger.getLogger(FlagTypeSaTestSuite.class);

    /**
     * Each test instance gets a delegate when it is constructed, and every create, update and
     * delete request in the tests goes through it.
     */
    private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();

    /**
     * Set in setUp and passed with every delegate request.
     */
    private UserContext _user;
    /**
     * Keys of the five flag types made in setUp; tearDown deletes each key that is still non-null.
     */
    private Serializable _testFlagTypePermissionGkey;
    private Serializable _testFlagTypeSimpleHoldGkey;
    private Serializable _testFlagTypeHoldOnGuardedGkey;
    private Serializable _testFlagTypeHoldOnGuardianGkey;
    private Serializable _testFlagTypeGkey;

    /**
     * Set only by tests that create an event type or a service rule; tearDown deletes the rule
     * first, then the event type.
     */
    private Serializable _eventTypeGkey;
    private Serializable _referencingRuleGkey;

    /**
     * Set by tests that create flags on mock serviceables, so tearDown can purge event and flag
     * history for them.
     */
    private Serviceable _serviceable;
    private Serviceable _differentServiceable;

    /**
     * Set by tests that flag or veto a guardian; tearDown deletes the flags and vetoes on it.
     */
    private Guardian _guardian;


}

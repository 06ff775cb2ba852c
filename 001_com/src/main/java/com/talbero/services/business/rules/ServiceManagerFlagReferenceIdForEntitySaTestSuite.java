/*
 * Tests ServicesManager.getFlagReferenceIdForEntity on a mock serviceable: which active flag's
 * reference id it returns with no rule, with a simple-hold rule, with hold-on-guarded rules and
 * with a hold-on-guardian rule. setUp creates the flag types and the one event type, each in its
 * own Hibernate session, and keeps only their primary keys in fields. Each test builds the rules
 * it needs from those keys, applies holds and permissions, and checks both the active flag ids and
 * the returned reference. tearDown purges flag and event history, then deletes rules before event
 * types and flag types. Only objects whose keys are still set are deleted.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Stand alone test cases for the flag reference id lookup of the ServicesManager.
 */
public class ServiceManagerFlagReferenceIdForEntitySaTestSuite extends BaseArgoTestCase {

    /**
     * Constructor argument will be used as test name.
     *
     * @param inS test name
     */
    public ServiceManagerFlagReferenceIdForEntitySaTestSuite(String inS) {
        // TestSuite(Class) calls this constructor once for each test method, passing that method's
        // name, so the name decides which single test the instance runs.
        super(inS);
    }

    /**
     * JUnitTest runner for this suite
     *
     * @param inArgs command line arguments
     */
    public static void main(String[] inArgs) {
        // Runs the whole suite from the command line, with no container-managed runner.
        TestRunner.run(suite()); // JUnit test runner
    }

    /**
     * Creates a test suite containing all tests methods
     *
     * @return a test suite, containing all test methods
     */
    public static Test suite() {
        // JUnit 3 collects every public no-argument method whose name starts with "test" and
        // builds one instance per method, so fields never carry state from one test to the next.
        return new TestSuite(ServiceManagerFlagReferenceIdForEntitySaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        // Every helper opens and closes its own session, so these types are stored before the test
        // opens its session; only primary keys are kept, and later code reloads the objects by key
        // in whatever session is current.
        FlagType holdFlagTypeCTR = createHoldFlagType(_CTRflagTypeCode);
        _holdFlagTypeCTRGkey = holdFlagTypeCTR.getPrimaryKey();

        FlagType holdFlagTypeCTR2 = createHoldFlagType(_CTRflagTypeCode2);
        _holdFlagType2CTRGkey = holdFlagTypeCTR2.getPrimaryKey();

        // The VV flag type comes from a four-argument findOrCreateFlagType call and serves only
        // the hold-on-guardian rule and the hold placed on the guardian itself.
        FlagType holdFlagTypeVV = createVVHoldFlagType(_VVflagTypeCode);
        _holdFlagTypeVVGkey = holdFlagTypeVV.getPrimaryKey();

        // One event type serves as the event type of every rule the tests create, so its key must
        // be set before any create*ServiceRule helper runs.
        EventType eventType = createTestServiceType(_eventTypeId, LogicalEntityEnum.EQ);
        _eventTypeCtrGkey = eventType.getPrimaryKey();

        // A new mock per test instance; guardians are attached later by the tests themselves
        // through setMockGuardian1 and setMockGuardian2.
        _serviceable1 = new MockServiceable(new Long(1));
    }

    @Override
    protected void tearDown() throws Exception {

        // The bean is fetched before any session is opened; the purge calls below and the tests
        // all use this same lookup.
        ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");

        // Turned off for the whole teardown and turned back on in the finally block, so a failing
        // delete still leaves the global HibernateApi setting as the next test expects.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

        startHibernateAtYard1111();

        // History is purged in its own session and that session is closed before any deletes
        // start, so the flags and events placed by the test are handled before the types they
        // refer to are removed.
        sm.purgeEventAndFlagHistory(_serviceable1);
        // _guardian is assigned only by testGetFlagReferenceIdForEntityGuardianRules, so in every
        // other test this call receives null.
        sm.purgeEventAndFlagHistory(_guardian);

        endHibernate();

        try {

            startHibernateAtYard1111();

            // Rules are deleted first, in a session of their own, because each rule was built from
            // an event type and a flag type that are deleted later in this method.
            if (_serviceRuleGkey != null) {

                ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRuleGkey);
                ArgoUtils.carefulDelete(serviceRule);

                LOGGER.info("service rule deleted...");
                // Resetting the key records that the object is gone, so the check above skips it
                // if tearDown runs again on this instance.
                _serviceRuleGkey = null;
            }

            if (_serviceRule2Gkey != null) {

                ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRule2Gkey);
                ArgoUtils.carefulDelete(serviceRule);

                LOGGER.info("service rule deleted...");
                _serviceRule2Gkey = null;
            }

            if (_serviceRule3Gkey != null) {

                ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRule3Gkey);
                ArgoUtils.carefulDelete(serviceRule);

                LOGGER.info("service rule deleted...");
                _serviceRule3Gkey = null;
            }

            if (_serviceRule4Gkey != null) {

                ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRule4Gkey);
                ArgoUtils.carefulDelete(serviceRule);

                LOGGER.info("service rule deleted...");
                _serviceRule4Gkey = null;
            }

            endHibernate();

            // A fresh session holds the event-type and flag-type deletes, opened only after the
            // rule deletions above have been ended.
            startHibernateAtYard1111();

            if (_eventTypeCtrGkey != null) {

                EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
                ArgoUtils.carefulDelete(eventType);

                LOGGER.info("event type deleted...");
                _eventTypeCtrGkey = null;
            }

            if (_eventTypeCtr2Gkey != null) {

                EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtr2Gkey);
                ArgoUtils.carefulDelete(eventType);

                LOGGER.info("event type deleted...");
                _eventTypeCtr2Gkey = null;
            }

            if (_eventTypeVVGkey != null) {

                EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeVVGkey);
                ArgoUtils.carefulDelete(eventType);

                LOGGER.info("event type deleted...");
                _eventTypeVVGkey = null;
            }

            if (_eventTypeVV2Gkey != null) {

                EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeVV2Gkey);
                ArgoUtils.carefulDelete(eventType);

                LOGGER.info("event type deleted...");
                _eventTypeVV2Gkey = null;
            }

            // Flag types are removed last, after both the flags placed on them and the rules that
            // named them.
            if (_holdFlagTypeCTRGkey != null) {

                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeCTRGkey);
                ArgoUtils.carefulDelete(flagType);

                LOGGER.info("flag type deleted...");
                _holdFlagTypeCTRGkey = null;

            }

            if (_holdFlagType2CTRGkey != null) {

                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagType2CTRGkey);
                ArgoUtils.carefulDelete(flagType);

                LOGGER.info("flag type deleted...");
                _holdFlagType2CTRGkey = null;

            }


            if (_holdFlagTypeVVGkey != null) {

                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeVVGkey);
                ArgoUtils.carefulDelete(flagType);

                LOGGER.info("flag type deleted...");
                _holdFlagTypeVVGkey = null;

            }

            if (_holdFlagTypeVV2Gkey != null) {

                FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeVV2Gkey);
                ArgoUtils.carefulDelete(flagType);

                LOGGER.info("flag type deleted...");
                _holdFlagTypeVV2Gkey = null;

            }

            endHibernate();
        } finally {
            // Runs even if a load or delete above throws, so obsoletable delete is never left
            // disabled.
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }


    /**
     * Baseline: a hold of the right type is active, but no service rule names this flag type, so
     * the lookup finds nothing.
     */
    public void testGetFlagReferenceIdForEntityNoRule() {

        ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");

        startHibernateAtYard1111();

        try {
            // The fourth argument is the reference id that getFlagReferenceIdForEntity returns
            // when a rule applies; here it is stored but must not be returned.
            sm.applyHold(_CTRflagTypeCode, _serviceable1, null, "ref", null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        // The array holds the flag type id of each active flag, one entry per flag, so a single
        // hold gives length 1 and the entry equals the type code.
        String [] activeFlagIds = sm.getActiveFlagIds(_serviceable1);

        assertEquals("There is a flag for the entity", 1, activeFlagIds.length);

        String flagId = activeFlagIds[0];

        assertEquals("There is the expected flag for the entity", _CTRflagTypeCode, flagId);

        String refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode,  _serviceable1);
        assertNull("No service rule for this flagType --> no reference id expected", refId);




        endHibernate();

    }

    /**
     * Traces the simple-hold rule: ref1 alone gives ref1; ref2 a second later gives ref2; a
     * permission then takes the count back to one and ref1 returns; a non-matching filter on the
     * rule leaves ref1 in place.
     */
    public void testGetFlagReferenceIdForEntitySimpleRule() {

        ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");

        // Created before the test session opens, because the helper opens and closes a session of
        // its own.
        ServiceRule simpleTestServiceRule = createSimpleTestServiceRule();

        // Stored at once, so tearDown deletes the rule even if an assertion below fails.
        _serviceRuleGkey = simpleTestServiceRule.getPrimaryKey();

        String ref1 = "The ref";
        String ref2 = "The ref 2";

        startHibernateAtYard1111();

        try {
            sm.applyHold(_CTRflagTypeCode, _serviceable1, null, ref1, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        String [] activeFlagIds = sm.getActiveFlagIds(_serviceable1);

        assertEquals("There is a flag for the entity", 1, activeFlagIds.length);

        String flagId = activeFlagIds[0];

        assertEquals("There is the expected flag for the entity", _CTRflagTypeCode, flagId);

        // Only one hold of this type is active, so the rule for _CTRflagTypeCode yields that
        // hold's reference, ref1.
        String refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode,  _serviceable1);
        assertEquals("One service rule for this flagType ", ref1, refId);

        //wait for one second, so next entry will be one second later
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LOGGER.info(e.getMessage());
        }

        try {
            sm.applyHold(_CTRflagTypeCode, _serviceable1, null, ref2, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        activeFlagIds = sm.getActiveFlagIds(_serviceable1);

        // A second hold of the same type adds a flag rather than replacing the first, so two ids
        // appear, both equal to _CTRflagTypeCode.
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        flagId = activeFlagIds[0];

        assertEquals("The first flag has expected flagId", _CTRflagTypeCode, flagId);

        flagId = activeFlagIds[1];

        assertEquals("The second flag has expected flagId", _CTRflagTypeCode, flagId);

        // With two active holds of the rule's type, the later one wins: ref1 is followed by ref2,
        // so ref2 is expected.
        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode,  _serviceable1);
        assertEquals("One service rule for this flagType, second flag counts", ref2, refId);

        try {
            // After this permission one flag is left and the lookup returns ref1, so the ref2 hold
            // no longer counts and the earlier hold is the one that remains.
            sm.applyPermission(_CTRflagTypeCode, _serviceable1, null, ref2, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        activeFlagIds = sm.getActiveFlagIds(_serviceable1);

        assertEquals("There is a flag for the entity", 1, activeFlagIds.length);

        flagId = activeFlagIds[0];

        assertEquals("There is the expected flag for the entity", _CTRflagTypeCode, flagId);

        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode,  _serviceable1);
        assertEquals("One service rule for this flagType ", ref1, refId);

        /*
          give the rule a filter that does not match, to mimic a rule that has some filter.
         */
        simpleTestServiceRule = HibernateApi.getInstance().load(ServiceRule.class, _serviceRuleGkey);

        // The rule is reloaded in the current session before it is changed; the predicate tests
        // the event type id against a value that no event type in this suite has, so the filter
        // can never match.
        SavedPredicate sp = makePredicate(ServicesField.EVNTTYPE_ID, PredicateVerbEnum.EQ, "blabla");
        simpleTestServiceRule.setSrvrulFilter(sp);
        HibernateApi.getInstance().update(simpleTestServiceRule);

        // The session is closed and a new one opened, so the lookup below runs in a fresh session
        // after the filter update.
        endHibernate();

        startHibernateAtYard1111();

        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode,  _serviceable1);
        assertEquals("One service rule for flagType with wrong filter --> routine does not consider filter, therefore first flag still counts", ref1, refId);

        endHibernate();

    }


    /**
     * Traces a HOLD_ON_GUARDED rule on the second flag type at guardian path GUARDIAN_MFID_1: a
     * plain hold never counts, holds through the guardian do, and a reference is found only while
     * that same guardian sits at that path.
     */
    public void testGetFlagReferenceIdForEntityGuardedRule() {

        ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");

        // Key stored in _serviceRule2Gkey, which tearDown deletes; this rule uses the second CTR
        // flag type and the path GUARDIAN_MFID_1.
        ServiceRule guardedRule = createGuardedTestServiceRule(MockServiceable.GUARDIAN_MFID_1, _serviceRuleName);

        _serviceRule2Gkey = guardedRule.getPrimaryKey();

        String ref1 = "The ref";
        String ref2 = "The ref2";
        String ref3 = "The ref3";


        startHibernateAtYard1111();

        //
        //expect entity to be simply held, nothing else
        //
        try {
            // A plain hold with ref1: it counts as an active flag but is not applied through a
            // guardian, so the guarded rule ignores it.
            sm.applyHold(_CTRflagTypeCode2, _serviceable1, null, ref1, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        //
        //there should be one active flag for the entity
        //
        String [] activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There is a flag for the entity", 1, activeFlagIds.length);

        String flagId = activeFlagIds[0];
        assertEquals("There is the expected flag for the entity", _CTRflagTypeCode2, flagId);

        //
        //rule is for flagTypeCode 2, but not as rule on entity --> no reference id expected for entity
        //
        String refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertNull("No service rule for simple hold for this flagType ", refId);


        // The returned guardian is the one passed to applyGuardedHold below; the later lookups
        // depend on it staying attached.
        Guardian guardian = _serviceable1.setMockGuardian1();

        //
        //expect entity to be held through its guardian
        //
        try {
            // The guardian is the third argument, unlike applyHold, where it is null; this makes
            // the flag one the HOLD_ON_GUARDED rule matches.
            sm.applyGuardedHold(_CTRflagTypeCode2, _serviceable1, guardian, ref2, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        //
        //there should be two open flags now
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        // Two flags: the plain ref1 hold plus the guarded ref2 hold, of which only ref2 can be
        // returned.
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        //
        //there should be a reference id as there is a rule for that flagType
        //
        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertEquals("The guarded flag should determine the reference", ref2, refId);


        //wait for one second, so next entry will be one second later
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LOGGER.info(e.getMessage());
        }

        //
        //expect entity to be held through its guardian
        //
        try {
            sm.applyGuardedHold(_CTRflagTypeCode2, _serviceable1, guardian, ref3, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        //
        //there should be three open flags now
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        // Three flags: the plain hold plus two guarded holds; ref3 is later than ref2 by the sleep
        // above, so ref3 is expected.
        assertEquals("There are three flags for the entity", 3, activeFlagIds.length);

        //
        //there should be a reference id, and it should be the most recently applied one
        //
        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertEquals("The last guarded flag should determine the reference", ref3, refId);

        //
        //retract guarded hold
        //
        try {
            // The guarded permission with ref3 takes one flag away, leaving the plain hold and the
            // ref2 guarded hold.
            sm.applyGuardedPermission(_CTRflagTypeCode2, _serviceable1, guardian, ref3, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }


        //
        //there should be two remaining active flags, since guarded permission has been applied
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        //
        //there should be a reference id, it should be for the ref2 flag, since the ref3 flag has been vetoed
        //
        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertEquals("The last non vetoed guarded flag should determine the reference", ref2, refId);



        // The flags stay active, but with no guardian at GUARDIAN_MFID_1 the rule has nothing to
        // match against, so the lookup below is null.
        _serviceable1.setMockGuardian1(null);

        //
        //there should be two remaining active flags still
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertNull("The serviceable has no longer a guardian at position MockServiceable.GUARDIAN_MFID_1" +
                ", therefore no flag that correspondsto rule and no reference should be found", refId);

        // The cast lets the second mock guardian be moved into the first position; the flags were
        // applied through the original guardian, so a different guardian there still gives null.
        MockGuardian guardian2 = (MockGuardian) _serviceable1.setMockGuardian2();
        _serviceable1.setMockGuardian1(guardian2);

        //
        //there should be two remaining active flags still
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertNull("The serviceable has a new guardian at position MockServiceable.GUARDIAN_MFID_1" +
                ", therefore no flag correspondsto the rule with reference to current guardian --> no reference should be found", refId);

        // The no-argument form restores a guardian at the first position, and the test expects
        // ref2 again, so it must be seen as the guardian the holds were applied through.
        _serviceable1.setMockGuardian1();

        //
        //there should be two remaining flags
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertEquals("The guarded flag should determine the reference, since we rolled back to original guardian", ref2, refId);


        endHibernate();

    }

    /**
     * Two HOLD_ON_GUARDED rules on the same flag type, one per guardian path, so holds through
     * either guardian count; the latest matching hold wins, and removing guardian 1 leaves only
     * holds through guardian 2.
     */
    public void testGetFlagReferenceIdForEntityTwoGuardedRules() {
        ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");

        //guarded rule for guardian 1
        ServiceRule guardedRule = createGuardedTestServiceRule(MockServiceable.GUARDIAN_MFID_1, _serviceRuleName);
        // This test stores its rules in _serviceRuleGkey and _serviceRule2Gkey, two of the key
        // fields that tearDown checks.
        _serviceRuleGkey = guardedRule.getPrimaryKey();

        //guarded rule for guardian 2
        ServiceRule guardedRule2 = createGuardedTestServiceRule(MockServiceable.GUARDIAN_MFID_2, _serviceRuleName2);
        _serviceRule2Gkey = guardedRule2.getPrimaryKey();

        String ref1 = "The ref";
        String ref2 = "The ref2";
        String ref3 = "The ref3";


        startHibernateAtYard1111();

        Guardian guardian = _serviceable1.setMockGuardian1();
        // Both guardians are attached before any hold, so each rule has a guardian to match when
        // the flags are applied.
        Guardian guardian2 = _serviceable1.setMockGuardian2();

        //
        //expect entity to be held through both guardians
        //
        try {
            // The nested try keeps an interrupted sleep from aborting the test, while a
            // BizViolation from either hold still ends it with fail.
            sm.applyGuardedHold(_CTRflagTypeCode2, _serviceable1, guardian, ref1, null);

            //wait for one second, so next entry will be one second later
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                LOGGER.info(e.getMessage());
            }

            sm.applyGuardedHold(_CTRflagTypeCode2, _serviceable1, guardian2, ref2, null);

        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        //
        //there should be two open flags now
        //
        String [] activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are two flags for the entity", 2, activeFlagIds.length);

        //
        //there should be a reference id, and it should be for the ref2 flag, since that one is the later of the two
        //
        String refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        // ref1 goes through guardian 1 and ref2 through guardian 2 a second later; both match a
        // rule, so the later ref2 wins.
        assertEquals("The second guarded flag should determine the reference", ref2, refId);


        //wait for a second
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LOGGER.info(e.getMessage());
        }

        //
        //expect entity to be held through its guardian
        //
        try {
            sm.applyGuardedHold(_CTRflagTypeCode2, _serviceable1, guardian, ref3, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        //
        //there should be three open flags now
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are three flags for the entity", 3, activeFlagIds.length);

        //
        //there should be a reference id, and it should be the most recently applied one
        //
        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        // ref3 goes through guardian 1 after ref2, so with all three matching, ref3 is the latest.
        assertEquals("The last guarded flag should determine the reference", ref3, refId);

        // Worked case: with guardian 1 gone, ref1 and ref3 no longer match any rule; only ref2,
        // held through guardian 2 at GUARDIAN_MFID_2, still matches, so ref2 is returned while
        // three flags stay active.
        _serviceable1.setMockGuardian1(null);

        //
        //there should be three remaining active flags still
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There are still three active flags for the entity", 3, activeFlagIds.length);

        refId = sm.getFlagReferenceIdForEntity(_CTRflagTypeCode2,  _serviceable1);
        assertEquals("Since the last applied flag does not follow a rule for the target, the reference of the middle one" +
                "should be used", ref2, refId);

        endHibernate();
    }



    /**
     * Traces a HOLD_ON_GUARDIAN rule: the hold sits on the guardian itself, yet the reference is
     * reported for the serviceable, and only while that exact guardian is at GUARDIAN_MFID_1.
     */
    public void testGetFlagReferenceIdForEntityGuardianRules() {
                ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");

        //guardian rule for guardian 1
        ServiceRule guardianRule = createGuardianTestServiceRule(MockServiceable.GUARDIAN_MFID_1, _serviceRuleName);
        // Key stored for tearDown; this rule uses the VV flag type and the path GUARDIAN_MFID_1.
        _serviceRuleGkey = guardianRule.getPrimaryKey();


        String ref1 = "The ref";

        startHibernateAtYard1111();

        // Kept in a field so tearDown also purges the history of the flag placed on the guardian.
        _guardian = _serviceable1.setMockGuardian1();

        //
        //expect guardian to be held
        //
        try {
            // The hold targets the guardian itself with the VV flag type, not the serviceable, and
            // passes no guardian.
            sm.applyHold(_VVflagTypeCode, _guardian, null, ref1, null);
        } catch (BizViolation inBizViolation) {
            fail("problem when trying to add flag");
        }

        //
        //there should be one open flags now
        //
        String [] activeFlagIds = sm.getActiveFlagIds(_guardian);
        assertEquals("There is one flag for the guardian entity", 1, activeFlagIds.length);

        //
        //there should be no reference id, since we asked for the reference for the guardian entity
        //
        String refId = sm.getFlagReferenceIdForEntity(_VVflagTypeCode,  _guardian);
        // Queried on the guardian, the rule does not apply, because it is resolved from a
        // serviceable through its guardian path.
        assertNull("The rule is for a guardian rule, therefore guardian should not have a ref", refId);

        //
        //there should be no active flag on serviceable
        //
        activeFlagIds = sm.getActiveFlagIds(_serviceable1);
        assertEquals("There is no flag for the serviceable entity", 0, activeFlagIds.length);

        //
        //there should be a reference id here, since rule is concerned about guardian
        //
        refId = sm.getFlagReferenceIdForEntity(_VVflagTypeCode,  _serviceable1);
        // The serviceable has no active flags of its own, yet ref1 comes back, because the rule
        // follows GUARDIAN_MFID_1 to the flagged guardian.
        assertEquals("The rule is for a guardian rule, flag on guardian present", ref1, refId);


        _serviceable1.setMockGuardian1(null);

        //
        //there should be no reference, since the flagged guardian is no longer at that location of the serviceable
        //
        refId = sm.getFlagReferenceIdForEntity(_VVflagTypeCode,  _serviceable1);
        assertNull("The rule is for a guardian rule, since serviceable has no guardian at that location, no ref should be found", refId);

        // The second guardian is attached at the other path, with the first position still empty.
        MockGuardian guardian2 = (MockGuardian) _serviceable1.setMockGuardian2();

        //
        //there should be no ref id, since the new guardian is at a different path than the one of the rule
        //
        refId = sm.getFlagReferenceIdForEntity(_VVflagTypeCode,  _serviceable1);
        assertNull("The rule is for a guardian rule with different guardian path, no ref should be found", refId);

        // The same second guardian now fills the first position too, but the VV hold was placed on
        // the first guardian, so the lookup stays null.
        _serviceable1.setMockGuardian1(guardian2);

        //
        //there should still be no reference, since the flag is not on the current guardian of the serviceable
        //
        refId = sm.getFlagReferenceIdForEntity(_VVflagTypeCode,  _serviceable1);
        assertNull("The flag is for a different guardian, no ref should be found", refId);

        endHibernate();

    }

    /**
     * Like the other create helpers, this opens and closes its own session, and every caller calls
     * it outside a session; callers use the result only for its primary key.
     */
    private FlagType createHoldFlagType(final String inFlagTypeId) {

        startHibernateAtYard1111();

        FlagType ft = ServiceTestUtils.findOrCreateFlagType(
                inFlagTypeId,
                "ServiceManagerFlagReferenceIdForEntitySaTestSuite",
                true,
                true,
                LogicalEntityEnum.EQ);

        endHibernate();

        return ft;

    }

    /**
     * Differs from createHoldFlagType only in the four-argument findOrCreateFlagType call with the
     * VV logical entity.
     */
    private FlagType createVVHoldFlagType(final String inFlagTypeCode) {

         startHibernateAtYard1111();

         FlagType ft = ServiceTestUtils.findOrCreateFlagType(
                 inFlagTypeCode,
                 "ServiceManagerFlagReferenceIdForEntitySaTestSuite",
                 true,
                 LogicalEntityEnum.VV);

         endHibernate();

         return ft;

     }

     /**
      * The logical entity is passed in by the caller; setUp uses EQ, and the last argument is
      * always null here.
      */
     private EventType createTestServiceType(final String inEventTypeId,
                                             final LogicalEntityEnum inLogicalEntity) {

         startHibernateAtYard1111();

         EventType st =  ServiceTestUtils.findOrCreateEventType(
                 inEventTypeId,
                 "ServiceManagerFlagReferenceIdForEntitySaTestSuite",
                 inLogicalEntity,
                 null);

         endHibernate();

         return st;
     }


     /**
      * Reloads the event type and the first CTR flag type by the keys from setUp, so setUp must
      * have run; in the guarded helpers the fourth argument is the guardian path, and it is null
      * here.
      */
     private ServiceRule createSimpleTestServiceRule() {

         startHibernateAtYard1111();

         EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
         FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeCTRGkey);

         ServiceRule sr = ServiceTestUtils.findOrCreateServiceRule(
                 _serviceRuleName,
                 ServiceRuleTypeEnum.SIMPLE_HOLD,
                 null,
                 null,
                 eventType,
                 flagType
         );

         endHibernate();

         return sr;

     }

    /**
     * Uses the second CTR flag type, so this rule never applies to _CTRflagTypeCode holds; calling
     * it twice with different names and paths gives two independent rules on one flag type.
     */
    private ServiceRule createGuardedTestServiceRule(MetafieldId inPathToGuardian, final String inServiceRuleName) {

        startHibernateAtYard1111();

        EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagType2CTRGkey);

        ServiceRule sr = ServiceTestUtils.findOrCreateServiceRule(
                inServiceRuleName,
                ServiceRuleTypeEnum.HOLD_ON_GUARDED,
                null,
                inPathToGuardian,
                eventType,
                flagType);

        endHibernate();

        return sr;

    }

    /**
     * Same shape as the guarded helper, but with the VV flag type and HOLD_ON_GUARDIAN, so the
     * path points to the guardian that carries the flag.
     */
    private ServiceRule createGuardianTestServiceRule(MetafieldId inPathToGuardian, final String inServiceRuleName) {

        startHibernateAtYard1111();

        EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeCtrGkey);
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _holdFlagTypeVVGkey);

        ServiceRule sr = ServiceTestUtils.findOrCreateServiceRule(
                inServiceRuleName,
                ServiceRuleTypeEnum.HOLD_ON_GUARDIAN,
                null,
                inPathToGuardian,
                eventType,
                flagType);

        endHibernate();

        return sr;

    }

    /**
     * Builds a single-term predicate: order 1, not negated, no parameter, so it compares the field
     * with the fixed value given.
     */
    @Override
    protected SavedPredicate makePredicate( MetafieldId inMfid, PredicateVerbEnum inVerb, Object inValue ) {

        ValueObject vaoInn = new ValueObject("SavedPredicate");
        vaoInn.setFieldValue( SimpleSavedQueryField.PRDCT_METAFIELD, inMfid );
        vaoInn.setFieldValue( SimpleSavedQueryField.PRDCT_VERB, inVerb );
        vaoInn.setFieldValue( SimpleSavedQueryField.PRDCT_VALUE, inValue );
        vaoInn.setFieldValue( SimpleSavedQueryField.PRDCT_ORDER, new Long(1) );
        vaoInn.setFieldValue( SimpleSavedQueryField.PRDCT_NEGATED, Boolean.FALSE );
        vaoInn.setFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM );

        SavedPredicate sp = new SavedPredicate( vaoInn );
        return sp;
    }


    /**
     * Logs interrupted sleeps and the deletions in tearDown.
     */
    private static final Logger LOGGER = Logger.getLogger(ServiceManagerFlagReferenceIdForEntitySaTestSuite.class);

    /**
     * Primary keys of the created objects; tearDown deletes the object for each key that is set
     * and then clears that key.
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
     * Fixed codes used as the ids when the types and rules are created; getActiveFlagIds returns
     * these flag type codes, and the assertions compare against them.
     */
    private String _CTRflagTypeCode = "SMGR_FLAG_REF_ID_CTR_HOLD_TYPE";
    private String _CTRflagTypeCode2 = "SMGR_FLAG_REF_ID_CTR_HOLD_TYPE2";
    private String _VVflagTypeCode = "SMGR_FLAG_REF_ID_VV_HOLD";

    private String _eventTypeId = "SMGR_FLAG_REF_ID_SERVICE_TYPE";

    private String _serviceRuleName = "SMGR_FLAG_REF_ID_SERVICE_RULE";
    private String _serviceRuleName2 = "SMGR_FLAG_REF_ID_SERVICE_RULE2";

    /**
     * Rebuilt in each setUp; the tests attach and detach its guardians, and tearDown purges its
     * history.
     */
    private MockServiceable _serviceable1;
    private Guardian _guardian;


}

/*
 * Exercises the create, update and delete rules for the topology hierarchy of operator, complex,
 * facility, yard and quay, as JUnit 3 tests run through CrudDelegate. Each test picks a user
 * context captured in setUp for one level and checks which levels that user may create or change,
 * or that duplicate ids under the same parent are refused. Private helpers look up or delete
 * existing rows inside a global-user Hibernate session, gather plain ids into FieldChanges, close
 * the session, and only then send the request as the chosen user. The tests reuse fixed ids and
 * clean up or update leftovers, so they can run again against the same database.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Quay;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * This Test Case collects all topology entities' functionality tests in one place. You only need to register this
 * test case class. And all the test cases' method name should start with 'test'.
 */
public class ArgoTopologyEntitiesSaTestSuite extends BaseArgoTestCase {

    /**
     * JUnit 3 passes the name of the test method to run through this constructor on to the base
     * test case.
     */
    public ArgoTopologyEntitiesSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * TestSuite builds one instance per public method whose name starts with "test", so a new test
     * only needs that prefix to be picked up.
     */
    public static Test suite() {
        return new TestSuite(ArgoTopologyEntitiesSaTestSuite.class);
    }

    /**
     * Order matters here: the base setUp runs first, then the global Hibernate session is started
     * so that the thread user context read next is the global one. The four scoped contexts come
     * from helpers bound to operator 1, complex 11, facility 111 and yard 1111.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        startHibernateWithGlobalUser();
        _globalUser = ContextHelper.getThreadUserContext();
        _operatorUser = getTestUserContextAtOpr1();
        _complexUser = getTestUserContextAtCpx11();
        _facilityUser = getTestUserContextAtFcy111();
        _yardUser = getTestUserContextAtYrd1111();
    }

    /**
     * Test scope of global
     */
    @SuppressWarnings({"ConstantConditions"})
    public void testGlobalScope() {
        // A global user is expected to succeed at every level, from operator down to yard
        // deletion.
        UserContext user = _globalUser;
        BizResponse br = null;

        // Going through updateOrCreate means a row left by an earlier run takes the update path
        // instead of failing as a duplicate.
        br = updateOrCreateOperator("testOpr01", user);
        boolean failed = br.hasRequestFailed();
        if (failed) {
            // The message collector is logged before the assertion so the reason for a refused
            // create shows up in the log and not only as a bare assertion failure.
            LOGGER.error("failed to create Operator \n" + br.getMessageCollector().toString());
        }
        assertTrue(!failed);
        br = updateOrCreateComplex("testCpx01", user);
        assertTrue(!br.hasRequestFailed());
        br = updateOrCreateFacility("testFcy01", user);
        assertTrue(!br.hasRequestFailed());
        String yrdId = "testYrd01";
        br = updateOrCreateYard(yrdId, user);
        assertTrue(!br.hasRequestFailed());

        // Only the yard is removed; the operator, complex and facility stay and are updated on the
        // next run.
        br = deleteYard(yrdId, user);
        assertTrueResponseSuccess(br);

    }

    /**
     * Test scope of operator
     */
    @SuppressWarnings({"ConstantConditions"})
    public void testOperatorScope() {
        UserContext user = _operatorUser;
        BizResponse br = null;

        // createOperator deletes any existing operator of this id as the global user, so the
        // refusal checked here comes from the operator user's lack of privilege and not from a
        // duplicate id.
        br = createOperator("testOpr02", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = updateOrCreateComplex("testCpx02", user);
        assertTrue(!br.hasRequestFailed());
        br = updateOrCreateFacility("testFcy02", user);
        assertTrue(!br.hasRequestFailed());
        String yrdId = "testYrd02";
        br = updateOrCreateYard(yrdId, user);
        assertTrue(!br.hasRequestFailed());

        br = deleteYard(yrdId, user);
        assertTrueResponseSuccess(br);

    }

    /**
     * Test scope of complex
     */
    @SuppressWarnings({"ConstantConditions"})
    public void testComplexScope() {

        // A complex-level user is expected to be refused at operator and complex level but allowed
        // to manage facilities and yards below.
        UserContext user = _complexUser;
        BizResponse br = null;

        br = createOperator("testOpr03", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = createComplex("testCpx03", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = updateOrCreateFacility("testFcy03", user);
        assertTrue(!br.hasRequestFailed());
        String yrdId = "testYrd03";
        br = updateOrCreateYard(yrdId, user);
        assertTrue(!br.hasRequestFailed());

        br = deleteYard(yrdId, user);
        assertTrueResponseSuccess(br);

    }

    /**
     * Test scope of facility
     */
    @SuppressWarnings({"ConstantConditions"})
    public void testFacilityScope() {
        // A facility-level user may only manage yards; the three higher-level creates must each
        // fail with the no-privilege message.
        UserContext user = _facilityUser;
        BizResponse br = null;

        br = createOperator("testOpr04", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = createComplex("testCpx04", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = createFacility("testFcy04", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        String yrdId = "testYrd04";
        br = updateOrCreateYard(yrdId, user);
        assertTrue(!br.hasRequestFailed());

        br = deleteYard(yrdId, user);
        assertTrueResponseSuccess(br);

    }

    /**
     * Test scope of yard
     */
    @SuppressWarnings({"ConstantConditions"})
    public void testYardScope() {
        // A yard-level user is refused at all four levels, including yard creation, so nothing is
        // created here and no deleteYard call follows.
        UserContext user = _yardUser;
        BizResponse br = null;

        br = createOperator("testOpr05", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = createComplex("testCpx05", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = createFacility("testFcy05", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));

        br = createYard("testYrd05", user);
        assertTrue(br.hasRequestFailed());
        assertTrue(br.containsMessage(ArgoPropertyKeys.NO_PRIVILEGE_TO_CHANGE_TOPOLOGY));
    }

    /**
     * Test scope for checking if we try to create Cpx already exist for a particular OPR.
     */
    public void testCheckIfCpxAlreadyExistsForAnOpr() {
        // The request reuses the id of the existing complex 11 under operator 1, so the create
        // must collide; the ids are read inside a session that is closed before the delegate call.
        BizResponse br;
        startHibernateWithGlobalUser();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoField.CPX_ID, getCpx11().getCpxId());
        changes.setFieldChange(ArgoField.CPX_OPERATOR, getOpr1().getOprGkey());
        endHibernate();

        br = new BizResponse();
        br = CrudDelegate.requestCreate(_globalUser, "Complex", null, changes);
        // The assertion checks for the specific duplicate message, not just a failed flag, so a
        // refusal for any other reason still fails this test.
        assertTrue("allows creating duplicate complex for this operator", br.containsMessage(ArgoPropertyKeys.DUPLICATE_COMPLEX_FOR_THIS_OPERATOR));

    }

    /**
     * Test scope for checking if we try to create Fcy already exist for a particular CPX.
     */
    public void testCheckIfFcyAlreadyExistsForCpx() {
        // Same pattern one level down: the id of facility 111 is resubmitted under its own parent
        // complex 11.
        BizResponse br;
        startHibernateWithGlobalUser();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoField.FCY_ID, getFcy111().getFcyId());
        changes.setFieldChange(ArgoField.FCY_COMPLEX, getCpx11().getCpxGkey());
        endHibernate();

        br = new BizResponse();
        br = CrudDelegate.requestCreate(_globalUser, "Facility", null, changes);
        assertTrue("allows creating duplicate facility for this complex", br.containsMessage(ArgoPropertyKeys.DUPLICATE_FACILITY_FOR_THIS_COMPLEX));

    }

    /**
     * Test scope for checking if we try to create Yrd already exist for a particular FCY.
     */
    public void testCheckIfYrdAlreadyExistsForFcy() {
        // Same pattern for yards: the id of yard 1111 is resubmitted under facility 111.
        BizResponse br;
        startHibernateWithGlobalUser();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoField.YRD_ID, getYrd1111().getYrdId());
        changes.setFieldChange(ArgoField.YRD_FACILITY, getFcy111().getFcyGkey());
        endHibernate();

        br = new BizResponse();
        br = CrudDelegate.requestCreate(_globalUser, "Yard", null, changes);
        assertTrue("allows creating duplicate yard for this facility", br.containsMessage(ArgoPropertyKeys.DUPLICATE_YARD_FOR_THIS_FACILITY));

    }

    /**
     * Runs the full quay lifecycle of create, rename and delete as the complex-level user, on a
     * facility made or updated first.
     */
    public void testQuay() {

        UserContext user = _complexUser;
        BizResponse br;
        String fcyId = "testFcy01";
        String quayId = "67";
        String quayCreateName = "testQuay1";
        String quayEditName = "testQuay2";
        // The key stays null for the create request; it is only filled from the stored quay once
        // the create has gone through.
        Long quayGkey = null;

        br = updateOrCreateFacility(fcyId, user);
        assertTrue(!br.hasRequestFailed());
        // The facility must be found inside a session because its gkey is read into the field
        // changes before endHibernate.
        startHibernateAtCpx11();
        Facility fcy = Facility.findFacility(fcyId, getCpx11());
        //delete before create if it exists.
        Quay quay = Quay.findQuay(fcy, quayId);
        // Any quay left with this id from an earlier run is removed first so the create below does
        // not hit the duplicate rule.
        if(quay != null) {
            ArgoUtils.carefulDelete(quay);
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.QUAY_ID, quayId);
        fields.setFieldChange(ArgoField.QUAY_NAME, quayCreateName);
        fields.setFieldChange(ArgoField.QUAY_FACILITY, fcy.getFcyGkey());
        endHibernate();
        br = CrudDelegate.requestCreate(user, "Quay", quayGkey, fields);
        assertTrue(!br.hasRequestFailed());

        //Find created Quay
        startHibernateAtCpx11();
        fcy = Facility.findFacility(fcyId, getCpx11());
        quay = Quay.findQuay(fcy, quayId);
        assertNotNull("Quay is Null", quay);
        quayGkey = (Long) quay.getPrimaryKey();
        //Edit
        fields = new FieldChanges();
        fields.setFieldChange(ArgoField.QUAY_NAME, quayEditName);
        endHibernate();
        br = CrudDelegate.requestUpdate(user, "Quay", quayGkey, fields);
        assertTrue(!br.hasRequestFailed());

        //Find edited Quay and delete
        startHibernateAtCpx11();
        fcy = Facility.findFacility(fcyId, getCpx11());
        quay = Quay.findQuay(fcy, quayId);
        assertNotNull("Quay is Null", quay);
        quayGkey = (Long) quay.getPrimaryKey();
        endHibernate();
        br = CrudDelegate.requestDelete(user, "Quay", quayGkey);
        assertTrue(!br.hasRequestFailed());
    }

    /**
     * Checks that a second quay with the same id under facility 111 is refused, both while the
     * first exists and after it is removed with obsoletable delete on.
     */
    public void testQuayUniqueness(){

        // Disable "obsoletable delete" mechanism for now, so as to test repeated create of quay for the same facility
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

        final String quayId = "TQU001";
        // The pre-clean runs in a transaction opened by the facility 111 session callback, so any
        // leftover quay is deleted and committed before the creates.
        sessionForFacility111().invoke( new CarinaPersistenceCallback() {
                    protected void doInTransaction() {
                        Quay quay = Quay.findQuay(getFcy111(), quayId);
                        if (quay != null) {
                            HibernateApi.getInstance().delete(quay, true);
                        }

                    }
                }
        );

        startHibernateAtYard1111();
        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.QUAY_ID, "TQU001");
        fields.setFieldChange(ArgoField.QUAY_NAME, "TQU001");
        fields.setFieldChange(ArgoField.QUAY_FACILITY, getFcy111().getFcyGkey());
        endHibernate();

        BizResponse br;

        // The same FieldChanges object is sent three times; the first create, as the yard-level
        // user, must succeed.
        br = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Quay", null, fields);

        assertTrueResponseSuccess(br);

        // An identical second request must fail with the duplicate-quay message.
        br = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Quay", null, fields);

        assertResponseFailed(br, ArgoPropertyKeys.DUPLICATE_QUAY_FOR_THIS_FACILITY);

        // With obsoletable delete turned back on, carefulDelete removes the quay; the third create
        // is still expected to be refused as a duplicate, so the removed quay still counts for
        // uniqueness under this setting.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        startHibernateAtFcy111();
        Quay quay = Quay.findQuay(getFcy111(), "TQU001");
        assertNotNull("Quay is Null", quay);
        ArgoUtils.carefulDelete(quay);
        endHibernate();

        br = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Quay", null, fields);

        assertResponseFailed(br, ArgoPropertyKeys.DUPLICATE_QUAY_FOR_THIS_FACILITY);

    }

    /**
     * Finds the operator by id; when it exists its gkey selects the update path and the name gets
     * an "x" appended so the update carries a change. Example: first run creates name "testOpr01",
     * the next run updates it to "testOpr01x", then "testOpr01xx".
     */
    private BizResponse updateOrCreateOperator(String inId, UserContext inUser) {
        String oprName = inId;
        Long oprGkey = null;

        startHibernateWithGlobalUser();
        Operator opr = Operator.findOperator(inId);
        if (opr != null) {
            oprGkey = opr.getOprGkey();
            oprName = opr.getOprName() + "x";
        }
        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.OPR_ID, inId);
        fields.setFieldChange(ArgoField.OPR_NAME, oprName);
        // The session is closed before the delegate call because only plain ids and names cross
        // into the request.
        endHibernate();

        BizResponse br;
        // A null gkey means nothing was found, so a create is sent with a null key; otherwise the
        // found key drives an update.
        if (oprGkey == null) {
            br = CrudDelegate.requestCreate(inUser, "Operator", oprGkey, fields);
        } else {
            br = CrudDelegate.requestUpdate(inUser, "Operator", oprGkey, fields);
        }
        return br;
    }

    /**
     * Any existing operator with this id is deleted as the global user, so only the create request
     * is subject to the caller's privileges and it never meets a duplicate.
     */
    private BizResponse createOperator(String inId, UserContext inUser) {
        String oprName = inId;
        Long oprGkey = null;

        startHibernateWithGlobalUser();
        Operator opr = Operator.findOperator(inId);
        if (opr != null) {
            ArgoUtils.carefulDelete(opr);
        }
        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.OPR_ID, inId);
        fields.setFieldChange(ArgoField.OPR_NAME, oprName);
        endHibernate();

        BizResponse br;
        br = CrudDelegate.requestCreate(inUser, "Operator", oprGkey, fields);
        return br;
    }

    /**
     * Complexes are looked up and created under operator 1 with the fixed time zone id "CST6CDT";
     * an existing one is updated with an "x" appended to its name, as for operators.
     */
    private BizResponse updateOrCreateComplex(String inId, UserContext inUser) {
        String cpxName = inId;
        Long cpxGkey = null;

        startHibernateWithGlobalUser();
        Complex cpx = Complex.findComplex(inId, getOpr1());
        if (cpx != null) {
            cpxGkey = cpx.getCpxGkey();
            cpxName = cpx.getCpxName() + "x";
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.CPX_ID, inId);
        fields.setFieldChange(ArgoField.CPX_NAME, cpxName);
        fields.setFieldChange(ArgoField.CPX_OPERATOR, getOpr1().getOprGkey());
        fields.setFieldChange(ArgoField.CPX_TIME_ZONE_ID, "CST6CDT");
        endHibernate();

        BizResponse br;
        if (cpxGkey == null) {
            br = CrudDelegate.requestCreate(inUser, "Complex", cpxGkey, fields);
        } else {
            br = CrudDelegate.requestUpdate(inUser, "Complex", cpxGkey, fields);
        }
        return br;
    }

    /**
     * Deletes any complex of this id under operator 1 as the global user, then asks for a fresh
     * create as the given user.
     */
    private BizResponse createComplex(String inId, UserContext inUser) {
        String cpxName = inId;
        Long cpxGkey = null;

        startHibernateWithGlobalUser();
        Complex cpx = Complex.findComplex(inId, getOpr1());
        if (cpx != null) {
            ArgoUtils.carefulDelete(cpx);
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.CPX_ID, inId);
        fields.setFieldChange(ArgoField.CPX_NAME, cpxName);
        fields.setFieldChange(ArgoField.CPX_OPERATOR, getOpr1().getOprGkey());
        fields.setFieldChange(ArgoField.CPX_TIME_ZONE_ID, "CST6CDT");
        endHibernate();

        BizResponse br;
        br = CrudDelegate.requestCreate(inUser, "Complex", cpxGkey, fields);
        return br;
    }

    /**
     * Facilities are placed under complex 11, take its time zone, and borrow the routing point of
     * facility 112 so the request has a valid point gkey.
     */
    private BizResponse updateOrCreateFacility(String inId, UserContext inUser) {
        String fcyName = inId;
        Long fcyGkey = null;

        startHibernateWithGlobalUser();
        Facility fcy = Facility.findFacility(inId, getCpx11());
        if (fcy != null) {
            fcyGkey = fcy.getFcyGkey();
            fcyName = fcy.getFcyName() + "x";
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.FCY_ID, inId);
        fields.setFieldChange(ArgoField.FCY_NAME, fcyName);
        startHibernateWithGlobalUser();
        fields.setFieldChange(ArgoField.FCY_COMPLEX, getCpx11().getCpxGkey());
        fields.setFieldChange(ArgoField.FCY_TIME_ZONE_ID, getCpx11().getCpxTimeZoneId());
        fields.setFieldChange(ArgoField.FCY_ROUTING_POINT, getFcy112().getFcyRoutingPoint().getPointGkey());
        endHibernate();

        BizResponse br;
        if (fcyGkey == null) {
            br = CrudDelegate.requestCreate(inUser, "Facility", fcyGkey, fields);
        } else {
            br = CrudDelegate.requestUpdate(inUser, "Facility", fcyGkey, fields);
        }
        return br;
    }

    /**
     * Removes any facility of this id under complex 11 first, then requests a create with the same
     * fields as updateOrCreateFacility.
     */
    private BizResponse createFacility(String inId, UserContext inUser) {
        String fcyName = inId;
        Long fcyGkey = null;

        startHibernateWithGlobalUser();
        Facility fcy = Facility.findFacility(inId, getCpx11());
        if (fcy != null) {
            ArgoUtils.carefulDelete(fcy);
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.FCY_ID, inId);
        fields.setFieldChange(ArgoField.FCY_NAME, fcyName);
        startHibernateWithGlobalUser();
        fields.setFieldChange(ArgoField.FCY_COMPLEX, getCpx11().getCpxGkey());
        fields.setFieldChange(ArgoField.FCY_TIME_ZONE_ID, getCpx11().getCpxTimeZoneId());
        fields.setFieldChange(ArgoField.FCY_ROUTING_POINT, getFcy112().getFcyRoutingPoint().getPointGkey());
        endHibernate();

        BizResponse br;
        br = CrudDelegate.requestCreate(inUser, "Facility", fcyGkey, fields);
        return br;
    }

    /**
     * Unlike the other update helpers, an existing yard keeps its stored name, so the update
     * resends unchanged values under facility 111.
     */
    private BizResponse updateOrCreateYard(String inId, UserContext inUser) {

        String yrdName = inId;
        Long yrdGkey = null;

        startHibernateWithGlobalUser();
        Yard yrd = Yard.findYard(inId, getFcy111());
        if (yrd != null) {
            yrdGkey = yrd.getYrdGkey();
            yrdName = yrd.getYrdName();
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.YRD_ID, inId);
        fields.setFieldChange(ArgoField.YRD_NAME, yrdName);
        startHibernateWithGlobalUser();
        fields.setFieldChange(ArgoField.YRD_FACILITY, getFcy111().getFcyGkey());
        endHibernate();

        BizResponse br;
        if (yrdGkey == null) {
            br = CrudDelegate.requestCreate(inUser, "Yard", yrdGkey, fields);
        } else {
            br = CrudDelegate.requestUpdate(inUser, "Yard", yrdGkey, fields);
        }
        return br;
    }

    /**
     * The assertion fails the test when the yard of this id under facility 111 is not found,
     * instead of sending a delete with a null key.
     */
    private BizResponse deleteYard(String inId, UserContext inUser) {
        Long yrdGkey = null;

        startHibernateWithGlobalUser();
        Yard yrd = Yard.findYard(inId, getFcy111());
        if (yrd != null) {
            yrdGkey = yrd.getYrdGkey();
        }
        endHibernate();

        assertNotNull(yrdGkey);

        return CrudDelegate.requestDelete(inUser, "Yard", yrdGkey);

    }

    /**
     * Deletes any yard of this id under facility 111 as the global user, then sends a fresh create
     * as the given user.
     */
    private BizResponse createYard(String inId, UserContext inUser) {

        String yrdName = inId;
        Long yrdGkey = null;

        startHibernateWithGlobalUser();
        Yard yrd = Yard.findYard(inId, getFcy111());
        if (yrd != null) {
            ArgoUtils.carefulDelete(yrd);
        }

        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoField.YRD_ID, inId);
        fields.setFieldChange(ArgoField.YRD_NAME, yrdName);
        startHibernateWithGlobalUser();
        fields.setFieldChange(ArgoField.YRD_FACILITY, getFcy111().getFcyGkey());
        endHibernate();

        BizResponse br;
        br = CrudDelegate.requestCreate(inUser, "Yard", yrdGkey, fields);

        return br;
    }

    /**
     * Used only to log the message collector when the global operator create fails.
     */
    private static final Logger LOGGER = Logger.getLogger(ArgoTopologyEntitiesSaTestSuite.class);

    /**
     * Filled in setUp before each test, one context per topology level from global down to yard
     * 1111.
     */
    private UserContext _globalUser;
    private UserContext _operatorUser;
    private UserContext _complexUser;
    private UserContext _facilityUser;
    private UserContext _yardUser;


}

/*
 * Runs JUnit tests on routing points: it creates points through
 * RoutingPoint.findOrCreateRoutingPoint, sets their SPLC, schedule D and schedule K codes, and
 * checks the results. Each test opens a Hibernate session at yard 1111 through the base test case
 * and closes it with endHibernate. Tests that check stored values write in one session and read
 * back in a new one. The schedule code tests then send a field update through the CRUD delegate
 * and expect validation to reject a value containing '*'.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.hibernate.FlushMode;

/**
 * Several arbitrary tests related to Routing Points
 */

public class RoutingPointSaTestSuite extends BaseArgoTestCase{

    /**
     * Point ids paired with UN codes; each pair is passed unchanged to findOrCreateRoutingPoint by
     * the matching getRoutingPoint helper below.
     */
    protected static final String ROUTING_POINT_1_ID = "TST1";
    protected static final String ROUTING_POINT_1_UN = "ABST1";
    protected static final String ROUTING_POINT_2_ID = "TST2";
    protected static final String ROUTING_POINT_2_UN = "ABST2";
    protected static final String ROUTING_POINT_3_ID = "TST3";
    protected static final String ROUTING_POINT_3_UN = "ABST3";
    protected static final String ROUTING_POINT_4_ID = "TST4";
    protected static final String ROUTING_POINT_4_UN = "ABST4";
    protected static final String ROUTING_POINT_1_SPLC_ID = "SPL1";
    protected static final String ROUTING_POINT_2_SPLC_ID = "SPL1";
    protected static final String ROUTING_POINT_SPLC_UN = "SPLUN";

    /**
     * Encoding name that testResolveRoutingPointForSPLC passes, together with the stored code, to
     * look a point up by SPLC.
     */
    public static final String ENCODING_SPLC_CODE= "SPLC";

    public RoutingPointSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 builds the suite from every public method of this class whose name starts with
     * "test".
     */
    public static Test suite() {
        return new TestSuite(RoutingPointSaTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testRoutingPointCreation() {
        super.startHibernateAtYard1111();
        // COMMIT flush mode makes Hibernate write pending changes only when the transaction
        // commits, not before each query the find-or-create calls run.
        HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);
        getRoutingPoint_1();
        getRoutingPoint_2();
        getRoutingPoint_3();
        getRoutingPoint_4();
        endHibernate();
    }

    public void testRoutingPointCreationForSPLC() {
        super.startHibernateAtYard1111();
        HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);
        RoutingPoint rpWrite = getRoutingPoint_5();
        // Sets the SPLC code on the found or created point; saveOrUpdate then attaches it to the
        // session whether it is new or already stored.
        rpWrite.updatePointSplcCode("112233");
        HibernateApi.getInstance().saveOrUpdate(rpWrite);
        endHibernate();
    }

    public void testScheduleDCodeWithSplChar() {
        final String SCHEDULE_D_CODE = "0908";
        final String POINT_ID = "MNP";
        final String UN_LOC_CODE = "USSPK";
        // One-element array lets the anonymous callback hand the point key back, since a local
        // variable captured by an inner class cannot be assigned.
        final Serializable pointGkey[] = new Serializable[1];

        // The callback runs doInTransaction in a transaction of its own, separate from the session
        // opened later for the check.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                RoutingPoint rp = RoutingPoint.findOrCreateRoutingPoint(POINT_ID, UN_LOC_CODE);
                rp.setFieldValue(ArgoRefField.POINT_SCHEDULE_D_CODE, SCHEDULE_D_CODE);
                pointGkey[0] = rp.getPointGkey();
            }
        });

        startHibernateAtYard1111();
        // Reloads the point by key in a fresh session, so the assertion reads the persisted "0908"
        // rather than the object still in memory.
        RoutingPoint rp = RoutingPoint.hydrate(pointGkey[0]);
        assertEquals(SCHEDULE_D_CODE, rp.getPointScheduleDCode());
        endHibernate();

        // Attempt to update POINT_SCHEDULE_D_CODE with charcter not in style of a numeric or alpha code.
        final String SPCL_CHAR = "123*";
        FieldChanges rpFcs = new FieldChanges();
        rpFcs.setFieldChange(ArgoRefField.POINT_SCHEDULE_D_CODE, SPCL_CHAR);
        // The update goes through the business delegate with a FieldChanges set, and the test
        // expects the value "123*" to be refused with the invalid-long-string validation key.
        BizResponse response = CrudDelegate.getBizDelegate().requestUpdate(getTestUserContextAtYrd1111(), "RoutingPoint", pointGkey[0], rpFcs);
        assertResponseFailed(response, FrameworkPropertyKeys.VALIDATION__INVALID_LONG_STRING);
    }

    public void testResolveRoutingPointForSPLC() {
        super.startHibernateAtYard1111();
        HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);
        RoutingPoint rpWrite = getRoutingPoint_6();
        rpWrite.updatePointSplcCode("123456");
        HibernateApi.getInstance().saveOrUpdate(rpWrite);
        endHibernate();
        // A second session makes the lookup below run against what the first session wrote, here
        // the SPLC code "123456".
        startHibernateAtYard1111();
        RoutingPoint rpResolve = RoutingPoint.resolveRoutingPointFromEncoding(ENCODING_SPLC_CODE, "123456");
        assertNotNull("The Routing Point with SPLC code could not be found: 123456", rpResolve);
        endHibernate();
    }

    public void testScheduleKCodeWithSplChar() {
        final String SCHEDULE_K_CODE = "0908";
        final String POINT_ID = "ABP";
        final String UN_LOC_CODE = "USABP";
        final Serializable pointGkey[] = new Serializable[1];

        // Same pattern as the schedule D test, applied to the schedule K code of point ABP with UN
        // code USABP.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                RoutingPoint rp = RoutingPoint.findOrCreateRoutingPoint(POINT_ID, UN_LOC_CODE);
                rp.setFieldValue(ArgoRefField.POINT_SCHEDULE_K_CODE, SCHEDULE_K_CODE);
                pointGkey[0] = rp.getPointGkey();
            }
        });

        startHibernateAtYard1111();
        RoutingPoint rp = RoutingPoint.hydrate(pointGkey[0]);
        assertEquals(SCHEDULE_K_CODE, rp.getPointScheduleKCode());
        endHibernate();

        // Attempt to update POINT_SCHEDULE_K_CODE with character not in style of a numeric or alpha code.
        final String SPCL_CHAR = "123*";
        FieldChanges rpFcs = new FieldChanges();
        rpFcs.setFieldChange(ArgoRefField.POINT_SCHEDULE_K_CODE, SPCL_CHAR);
        BizResponse response = CrudDelegate.getBizDelegate().requestUpdate(getTestUserContextAtYrd1111(), "RoutingPoint", pointGkey[0], rpFcs);
        // Expects the same validation key as the schedule D test when "123*" is sent for the
        // schedule K code.
        assertResponseFailed(response, FrameworkPropertyKeys.VALIDATION__INVALID_LONG_STRING);
    }



    protected RoutingPoint getRoutingPoint_1() {
        return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_1_ID, ROUTING_POINT_1_UN);
    }

    protected RoutingPoint getRoutingPoint_2() {
        return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_2_ID, ROUTING_POINT_2_UN);
    }

    protected RoutingPoint getRoutingPoint_3() {
        return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_3_ID, ROUTING_POINT_3_UN);
    }

    protected RoutingPoint getRoutingPoint_4() {
        return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_4_ID, ROUTING_POINT_4_UN);
    }

    /**
     * Uses the SPLC id constant with the shared SPLC UN code; testRoutingPointCreationForSPLC then
     * sets SPLC code 112233 on the result.
     */
    protected RoutingPoint getRoutingPoint_5() {
        return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_1_SPLC_ID, ROUTING_POINT_SPLC_UN);
    }

    protected RoutingPoint getRoutingPoint_6() {
        return RoutingPoint.findOrCreateRoutingPoint(ROUTING_POINT_2_SPLC_ID, ROUTING_POINT_SPLC_UN);
    }

}

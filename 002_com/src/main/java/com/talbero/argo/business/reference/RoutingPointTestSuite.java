/*
 * Runs a JUnit test that creates four routing points, ids TST to TST3 with UN codes ABTST to
 * ABTST3, in one Hibernate session at yard 1111. After each findOrCreateRoutingPoint call the
 * session is flushed six times before the next point is requested, and endHibernate closes the
 * session at the end. A main method runs the suite with the text runner.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class RoutingPointTestSuite extends BaseArgoTestCase {



    public RoutingPointTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(RoutingPointTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testRoutingPointCreation() {
        super.startHibernateAtYard1111();
        RoutingPoint.findOrCreateRoutingPoint("TST", "ABTST");
        // flush pushes any pending insert or update for the point to the database within the open
        // transaction, so each later lookup runs against rows already written.
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        RoutingPoint.findOrCreateRoutingPoint("TST1", "ABTST1");
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        RoutingPoint.findOrCreateRoutingPoint("TST2", "ABTST2");
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        RoutingPoint.findOrCreateRoutingPoint("TST3", "ABTST3");
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        HibernateApi.getInstance().flush();
        endHibernate();
    }

    /**
     * Lets the suite run from the command line through JUnit's text runner, which prints results
     * to standard output.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}

/*
 * JUnit 3 test case that starts Hibernate with startHibernateAtYard1111 and queries EventType rows
 * matching a like predicate on the event type id with the text "EDI". It asserts that each
 * returned id belongs to the fixed EDI_EVENT_IDS list. setUp and tearDown only delegate to the
 * parent class, testDummy passes without touching the database, and main runs the whole suite
 * through the JUnit text runner.
 */
package com.talbero.billing;

import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.services.ServicesField;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class BillingSaTestSuite extends AbstractBillingTestCase {

    /**
     * Constructor for BillingSaTestSuite.
     *
     * @param inName : name of the test case in string format
     */
    public BillingSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Builds the suite by reflection, so every public void method named test* here becomes a test,
     * including testDummy.
     */
    public static Test suite() {
        return new TestSuite(BillingSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }
    
    public void testDummy(){}
    
    /**
     * The query, the loop and the assertions run between startHibernateAtYard1111 and
     * endHibernate, so the query runs inside the started session.
     */
    public void testEdiEventType() {
    	startHibernateAtYard1111();
    	DomainQuery dq = QueryUtils.createDomainQuery("EventType")
				.addDqPredicate(PredicateFactory.like(ServicesField.EVNTTYPE_ID, "EDI"));
    		QueryResult eventTypesQueryResult = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
    		
    		// The loop is bounded by the result's total count, so a query that matches no rows
    		// makes the test pass without asserting anything.
    		for (int i = 0; i < eventTypesQueryResult.getTotalResultCount(); i++) {
	    		String eventId = (String) eventTypesQueryResult.getValue(i, ServicesField.EVNTTYPE_ID);
	    		// List.contains compares with String.equals, so a match must be exact and
	    		// case-sensitive; for example "EDI_Post" would fail.
	    		assertTrue("Event Type "+ eventId + " is not found", EDI_EVENT_IDS.contains(eventId));
	    	}
    	endHibernate();
    	
    }

    /**
     * Filled once by the static block below with nine ids; order does not matter because the test
     * only calls contains.
     */
    private static final List<String> EDI_EVENT_IDS = new ArrayList<String>();
	static {
		EDI_EVENT_IDS.add("EDI_EXTRACT");
		EDI_EVENT_IDS.add("EDI_POST");
		EDI_EVENT_IDS.add("EDI_EXTRACT_FAILED");
		EDI_EVENT_IDS.add("EDI_POST_FAILED");
		EDI_EVENT_IDS.add("UNIT_IGNORED_EDI");
		EDI_EVENT_IDS.add("UNIT_LOADLIST_EDI_CREATED");
		EDI_EVENT_IDS.add("UNIT_LOADLIST_EDI_UPDATED");
		EDI_EVENT_IDS.add("NOTICE_EDISESS");
		EDI_EVENT_IDS.add("OBSOLETE_IGNORED_EDI_CTR");
	}

    /**
     * Main method for command line run of the test case.
     *
     * @param inArgs : Command line arguments
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

}

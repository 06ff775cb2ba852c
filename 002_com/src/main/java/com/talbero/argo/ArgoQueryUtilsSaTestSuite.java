/*
 * Runs ArgoQueryUtils queries against the database in yard 1111 as JUnit 3 tests. Each test writes
 * its fixtures in one Hibernate session, ends it, and runs the query in a new session so it reads
 * the saved data. The port-call test builds its query between sessions, because
 * getDomainQueryForVvPortCalls runs its own lookups through the request context's user context,
 * supplied by getRequestContext.
 */
package com.talbero.argo;

import com.talbero.argo.business.api.ArgoEdiFacade;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.EcEvent;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.web.context.StandAloneTestWebRequestContext;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.xpscache.XpsDbManagerId;

import java.util.Date;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ArgoQueryUtilsSaTestSuite extends BaseArgoTestCase
{
	public ArgoQueryUtilsSaTestSuite(String inS)
	{
		super(inS);
	}

	/**
	 * TestSuite built from the class collects every public test method by reflection.
	 */
	public static Test suite()
	{
		return new TestSuite(ArgoQueryUtilsSaTestSuite.class);
	}

	/**
	 * Creates archetype M220 and type EQ22 of class CONTAINER that points to it, then asserts the
	 * archetype query for CONTAINER returns M220.
	 */
	public void testArcheTypeForSelectedClass()
	{
		String eqTypId = "EQ22";
		String archType = "M220";

		startHibernateAtYard1111();
		EquipType acryEqTyp = EquipType.findOrCreateEquipType(archType);
		acryEqTyp.setFieldValue(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.TRUE);

		EquipType equipType = EquipType.findOrCreateEquipType(eqTypId);
		equipType.setFieldValue(ArgoRefField.EQTYP_ARCHETYPE, acryEqTyp.getEqtypGkey());
		equipType.setFieldValue(ArgoRefField.EQTYP_CLASS, EquipClassEnum.CONTAINER);
		endHibernate();

		startHibernateAtYard1111();
		DomainQuery dq = ArgoQueryUtils.archeTypeForSelectedClass(EquipClassEnum.CONTAINER);
		List<EquipType> eqTypes = _hibernateApi.findEntitiesByDomainQuery(dq);
		equipType = EquipType.findEquipType(archType);
		assertTrue(eqTypes.contains(equipType));
		endHibernate();

	}	

	public void testRoutingPortCallsForVesselVisit()
	{
		String cvId = ArgoTestUtil.getUniqueId("ROV", 5);
		startHibernateAtYard1111();
		CarrierVisit cv = createTestVesselVisit(cvId, "MAT");
		endHibernate();
		// Runs outside any Hibernate session; its lookups go through CrudDelegate with the
		// yard-1111 test user context.
		DomainQuery dq = ArgoQueryUtils.getDomainQueryForVvPortCalls(cv.getCvGkey(), getRequestContext());
		startHibernateAtYard1111();
		cv = CarrierVisit.loadByGkey(cv.getCvGkey());
		RoutingPoint rp1 = RoutingPoint.findRoutingPoint("HJH");
		RoutingPoint rp2 = RoutingPoint.findRoutingPoint("ADL");
		List<RoutingPoint> rpList = _hibernateApi.findEntitiesByDomainQuery(dq);
		// Asserts that the new visit's itinerary yields HJH and ADL and that KHH is absent.
		assertTrue(rpList.contains(rp1) && rpList.contains(rp2));
		RoutingPoint rp3 = RoutingPoint.findRoutingPoint("KHH");
		assertTrue(!rpList.contains(rp3));
		endHibernate();
	}

	public void testGetEcEventsDqForUnitsCurrentlyHandledByQc() {
	    String testQcName = "QCAQ1";
	    long testQcId = 123456L;
	    String testVVId = "VVAQ1";

		startHibernateAtYard1111();
		// Registers the Che entity with XpsDbManagerId in its own session before any CHE is
		// created.
		XpsDbManagerId.registerEntity(Che.class, 11);
		endHibernate();

	    startHibernateAtYard1111();
	    // Clears all EcEvents so the only candidates are the two saved below.
	    purgeAllEcEvents();
	    // Delete the CHE if it already exists
	    Che testQc = Che.findCheByShortName(testQcName, ContextHelper.getThreadYard());
	    // Deletes a CHE left by an earlier run so findOrCreateChe creates a fresh one.
	    if(testQc != null){
            HibernateApi.getInstance().delete(testQc);
        }
	    endHibernate();

	    startHibernateAtYard1111();
	    testQc = Che.findOrCreateChe(testQcName, ContextHelper.getThreadYard(), true);
	    // Saved first so both events can reference its key, which the active-assignment exists
	    // subquery looks up.
	    WorkAssignment testWA = WorkAssignment.create(testQc);
	    HibernateApi.getInstance().save(testWA);

	    // 1st EcEvent
	    EcEvent testEcEvent = new EcEvent(ArgoUtils.timeNow());
	    testEcEvent.setFieldValue(ArgoField.ECEVENT_CHE_NAME, testQcName);
	    testEcEvent.setFieldValue(ArgoField.ECEVENT_CHE_ID, testQc.getCheId());
	    testEcEvent.setFieldValue(ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY, testWA.getWorkassignmentGkey());
	    testEcEvent.setFieldValue(ArgoField.ECEVENT_YARD, ContextHelper.getThreadYardKey());
	    testEcEvent.setFieldValue(ArgoField.ECEVENT_TYPE_DESCRIPTION, "QCPL");
	    HibernateApi.getInstance().save(testEcEvent);

	    // 2nd (older) EcEvent
		// emulates EcEvent from 25 hours ago
	    Date oldDate = new Date(ArgoUtils.timeNowMillis() - 25 * 60 * 60 * 1000);

	    EcEvent testEcEvent2 = new EcEvent(oldDate);
	    testEcEvent2.setFieldValue(ArgoField.ECEVENT_CHE_NAME, testQcName);
	    testEcEvent2.setFieldValue(ArgoField.ECEVENT_CHE_ID, testQc.getCheId());
	    testEcEvent2.setFieldValue(ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY, testWA.getWorkassignmentGkey());
	    testEcEvent2.setFieldValue(ArgoField.ECEVENT_YARD, ContextHelper.getThreadYardKey());
	    testEcEvent2.setFieldValue(ArgoField.ECEVENT_TYPE_DESCRIPTION, "QCFL");
	    HibernateApi.getInstance().save(testEcEvent2);

	    HibernateApi.getInstance().flush();
	    endHibernate();

		startHibernateAtYard1111(); // start new hibernate session to ensure that all changes committed
		// Neither event sets a loc ID or move kind, so both pass through the isNull branches; only
		// the 24-hour cutoff of 86,400 s separates them.
		DomainQuery dq = ArgoQueryUtils.getEcEventsDqForUnitsCurrentlyHandledByQc(testQcName, testVVId, 24*60*60L, true);
		List<EcEvent> ecEvents = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	    endHibernate();

	    assertEquals("Unexpected number of EcEvents found. Expected 1, found: "+ecEvents.size(),1,ecEvents.size());
	    // The QCPL event is the recent one; the QCFL event is filtered out as older than the
	    // cutoff.
	    assertEquals("Wrong EcEvent is returned by the query", "QCPL", ecEvents.get(0).getEceventTypeDescription());
	}




    /**
     * An empty EcEvent query matches every row, so this deletes all EcEvents; it must run inside
     * an open session and flushes so the delete reaches the database before later saves.
     */
    private void purgeAllEcEvents() {
        DomainQuery ecEventsDq = QueryUtils.createDomainQuery("EcEvent");
        HibernateApi.getInstance().deleteByDomainQuery(ecEventsDq);
        HibernateApi.getInstance().flush();
    }

    /**
     * Overrides getUserContext so CrudDelegate calls made through this context run as the
     * yard-1111 test user.
     */
    private WebRequestContext getRequestContext()
	{
		return new StandAloneTestWebRequestContext("admin")
		{
			@Override
			public UserContext getUserContext()
			{
				return ArgoQueryUtilsSaTestSuite.this.getTestUserContextAtYrd1111();
			}
		};
	}

	/**
	 * Looks up the EDI facade under the same bean name that ArgoQueryUtils uses.
	 */
	private static ArgoEdiFacade getArgoEdiFacade() {
		return (ArgoEdiFacade)Roastery.getBean("argoEdiFacade");
	}

}

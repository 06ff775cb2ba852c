/*
 * Integration tests for carrier visit numbering and reuse, carrier visit detail persistence,
 * service location-mode validation and itinerary routing points. Most tests open a Hibernate
 * session at a fixture facility or yard through BaseArgoTestCase helpers and close it with
 * endHibernate. Some tests end and reopen the session partway through, so that later lookups read
 * back what earlier steps wrote. Steps inside each test build on one another, so their order
 * matters.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.VesselVisitFinder;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This file contains test code for the CarrierVisit class
 */
@SuppressWarnings ({"HardcodedFileSeparator"})
public class ArgoModelSaTestSuite extends BaseArgoTestCase {



	public ArgoModelSaTestSuite(String inS)
	{
		super(inS);
	}
	
    // Builds a suite holding every public test method of this class; main runs it.
    public static Test suite() {
    	return new TestSuite(ArgoModelSaTestSuite.class);	
    }

    protected void setUp() throws Exception
    {
        super.setUp();
        // Framework logging is limited to WARN while this class logs at INFO, so the test's own
        // messages stand out.
        LogUtils.setFrameworkLogLevel(Level.WARN);
        LogUtils.setLogLevel(getClass(), Level.INFO);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    // Checks that numbered truck visits for batch number 101 get sequential numbers, that the
    // active-visit lookup reuses the newest visit, and that a departed visit is replaced by a new
    // one.
    public void testCarrierVisitGeneration()
    {
    	LOGGER.info("testCarrierVisitGeneration: this = " + this);
    	startHibernateAtFcy111();
    	
    	Facility facility = getFcy111();
    	String batNumber = "101";
    	CarrierVisit cv = null;
    	// After the loop, cv holds the fourth visit created, which should be the newest.
    	for (int i=0; i < 4; i++) {
    		cv = CarrierVisit.createNumberedCarrierVisit(facility, LocTypeEnum.TRUCK, batNumber);
        	LOGGER.info("testCarrierVisitGeneraition: cv = " + cv);
    	}
    	
    	CarrierVisit latestCv = CarrierVisit.findNewestNumberedCarrierVisit(facility, LocTypeEnum.TRUCK, batNumber);
    	assertNotNull("should have found a CarrierVisit", latestCv);
    	// Visit numbers are compared as long values, because the two Long objects need not be the
    	// same instance.
    	assertEquals("should have same visit number", cv.getCvVisitNbr().longValue(), latestCv.getCvVisitNbr().longValue());
    	
    	// A fifth visit is created but not kept. The newest-visit lookup below must find it one
    	// number above the fourth, for example 7 after 6.
    	CarrierVisit.createNumberedCarrierVisit(facility, LocTypeEnum.TRUCK, batNumber);
    	latestCv = CarrierVisit.findNewestNumberedCarrierVisit(facility, LocTypeEnum.TRUCK, batNumber);
    	assertEquals("should have added one", cv.getCvVisitNbr().longValue()+1, latestCv.getCvVisitNbr().longValue());
    	
    	// For the same id, the active-visit lookup must return the newest numbered visit instead
    	// of creating another.
    	cv = CarrierVisit.findOrCreateActiveTruckVisit(facility, "101");
    	assertEquals("should have obtained same cv", latestCv, cv);
    	arriveCarrierToFacility(cv, null);
    	
    	// Departure is set 30 minutes after now, so the visit should no longer count as active.
    	departCarrierFromFacility(cv, ArgoTestUtil.incrementByMinute(ArgoUtils.timeNow(), 30));
    	cv = CarrierVisit.findOrCreateActiveTruckVisit(facility, "101");
    	// Because the previous visit has departed, the lookup must give a different visit.
    	assertNotSame("should not be the same cv", latestCv, cv);
    	
    	// An id with no earlier visit still gives a visit, created on demand.
    	cv = CarrierVisit.findOrCreateActiveTruckVisit(facility, "XYZ789");
    	assertNotNull("should have produced a cv", cv);
    	
    	endHibernate();
    }

    // Checks that a MockVisit added as visit details to a vessel visit survives a reload and comes
    // back through the details reference as VisitDetails with the same carrier service.
    public void testCarrierVisitPolymorphism()
	{
		startHibernateAtYard1111();
		
		Facility facility1 = getFcy111();
		
		// Earlier visits for VESID1 in this complex are purged, so the test starts from a known
		// state.
		purgeAllVisits(facility1.getFcyComplex(), VESID1);
		
		// Each end and restart of the session below makes the next findOrCreate read from the
		// database instead of reusing objects already loaded.
		endHibernate();
		startHibernateAtYard1111();
		facility1 = getFcy111();
		
		CarrierVisit.findOrCreateVesselVisit(facility1, VESID1);
		
		endHibernate();
		startHibernateAtYard1111();
		facility1 = getFcy111();
		
		// Force CarrierVisit to be read from DB.
  		CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(facility1, VESID1);
		
  		// The detail uses vessel service 1 and itinerary 1; its service is compared again after
  		// the reload.
  		MockVisit mv = new MockVisit(getVslService1(), getCarrierItinerary1(), "1");
  		cv.addVisitDetail(mv);
  		
  		endHibernate();
		startHibernateAtYard1111();
		facility1 = getFcy111();
		
		cv = CarrierVisit.findOrCreateVesselVisit(facility1, VESID1);
		
		// The details reference must be set after the reload, which shows that addVisitDetail was
		// persisted.
		assertNotNull(cv.getCvCvd());
		
		// Setup up in our above proxy experiment.
		assertEquals("Failed to resolve MockVisit from CarrierVisit", mv, MockVisit.resolveMockVisitFromCv(cv));
		
		assertTrue("visit details object is not an instance of VisitDetails", 
			cv.getCvCvd() instanceof VisitDetails);
		// The service is read through the reloaded details reference and compared with the value
		// from the original MockVisit.
		assertEquals("proxy VisitDetails object and MockVisit object return different CarrierService values", 
				cv.getCvCvd().getCvdService(), mv.getCvdService());
		
		
		endHibernate();
	}
	
    // Only logs whether the configured vesselVisitFinder bean is a dummy or a real implementation;
    // it asserts nothing.
    public void testVesselVisitFinder() {
    	final VesselVisitFinder vvf = (VesselVisitFinder) Roastery.getBean("vesselVisitFinder");
    	if (vvf.isDummyImplementation())
    		LOGGER.info("testVesselVisitFinder: using DUMMY VesselVisitFinder");
    	else
    		LOGGER.info("testVesselVisitFinder: using REAL VesselVisitFinder");
    }

    public void testValidateService()
    {
        // The callback body runs inside a transaction for yard 1111, and its outcome is returned
        // as a MessageCollector for the assertion below.
        MessageCollector response = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                Facility fcy = ContextHelper.getThreadFacility();                                
                CarrierItinerary itin = getCarrierItinerary1();
                // A TRAIN-mode service is paired with a vessel visit on purpose, so that the
                // location modes differ.
                CarrierService railSrvc = CarrierService.findOrCreateCarrierService("RAILSV",
                        "RAIL SERVICE", LocTypeEnum.TRAIN, itin);
                CarrierVisit vesselVisit = CarrierVisit.findOrCreateVesselVisit(fcy, "VESVISIT");
                MockVisit vvd = new MockVisit(railSrvc, itin, "1");
                vesselVisit.addVisitDetail(vvd);
            }
        });

        // Expects the response to have failed with the location-mode-different key.
        assertResponseFailed(response, ArgoPropertyKeys.SRVC_CANT_APPLY_SRVC_AS_LOCMODE_DIFFERENT);
    }

    // Builds itinerary XXITN with three calls: XX1 with sub-points XS1 and XS2, XX2 with XS3, and
    // XX3 with none. Then checks how each routing point is classed.
    public void testSubPoint() {
        startHibernateAtFcy111();
        final String port1 = "XX1";
        final String port2 = "XX2";
        final String port3 = "XX3";
        final String port1Sub1 = "XS1";
        final String port1Sub2 = "XS2";
        final String port2Sub1 = "XS3";
        final String itinId = "XXITN";

        // The itinerary is created only when it is absent, so a rerun against the same database
        // reuses the calls already stored.
        CarrierItinerary itin = CarrierItinerary.findCarrierItinerary(itinId);
        if (itin == null) {
            itin = CarrierItinerary.createCarrierItinerary(itinId, null);
            itin.addCarrierCall(port1, "1", new String[]{port1Sub1, port1Sub2});
            itin.addCarrierCall(port2, "2", new String[]{port2Sub1});
            itin.addCarrierCall(port3, "3", new String[]{});
        }
        // Pending changes are flushed before the routing points are looked up by id.
        flushHibernate();
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port1)));
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port1)));
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port2)));
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port3)));

        // Sub-points also count as being in the itinerary.
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port1Sub1)));
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port1Sub2)));
        assertTrue(itin.isPointInItinerary(RoutingPoint.findRoutingPoint(port2Sub1)));

        // The call points, passed first to addCarrierCall, must be primary.
        assertTrue(itin.isPrimaryPoint(RoutingPoint.findRoutingPoint(port1)));
        assertTrue(itin.isPrimaryPoint(RoutingPoint.findRoutingPoint(port2)));
        assertTrue(itin.isPrimaryPoint(RoutingPoint.findRoutingPoint(port3)));

        assertTrue(itin.isSubPoint(RoutingPoint.findRoutingPoint(port1Sub1)));
        assertTrue(itin.isSubPoint(RoutingPoint.findRoutingPoint(port1Sub2)));
        assertTrue(itin.isSubPoint(RoutingPoint.findRoutingPoint(port2Sub1)));

        // Maps a sub-point back to its primary: XS1 was listed under XX1, so XX1 is expected.
        assertEquals(port1, itin.primaryPoint(RoutingPoint.findRoutingPoint(port1Sub1)).getPointId());
        endHibernate();
    }


    // Runs the suite with the JUnit text runner.
    public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}
		
    // Vessel id that the polymorphism test uses to purge, create and reload its vessel visit.
    final String VESID1 = "ARGONAVIS01";

    
	private static final Logger LOGGER = Logger.getLogger(ArgoModelSaTestSuite.class);

}

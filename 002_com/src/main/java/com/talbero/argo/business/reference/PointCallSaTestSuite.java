/*
 * Tests how PointCall values survive a database round trip. Each test opens a Hibernate session at
 * yard 1111 and builds or changes a call. It then saves or flushes and ends the session. A new
 * session reloads the call by its gkey with PointCall.hydrate and asserts that the values came
 * back. The tests share _hibernateApi and the routing point helpers from the base test case.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.CarrierField;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;

public class PointCallSaTestSuite extends BaseArgoTestCase {

    public PointCallSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Checks the defaults of a call that was never saved: call number "0", call order 0 and state
     * ACTIVE.
     */
    public void testPointCall() {
        startHibernateAtYard1111();

        PointCall pc = new PointCall();
        assertEquals("0", pc.getCallNumber());
        assertEquals(0, pc.getCallOrder().intValue());
        assertEquals(LifeCycleStateEnum.ACTIVE, pc.getCallLifeCycleState());

        endHibernate();
    }

    public void testPointCallLifeCycleState() {
        startHibernateAtYard1111();

        PointCall pc = new PointCall();

        // Itinerary, scan code and call point are the fields each saving test sets before calling
        // save.
        CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary("PCI", null);
        pc.setCallItinerary(itinerary);
        pc.setCallScanCode("1");
        pc.setCallPoint(getRoutingPoint1());

        _hibernateApi.save(pc);

        assertEquals(LifeCycleStateEnum.ACTIVE, pc.getCallLifeCycleState());

        // Ending and restarting the session makes the hydrate below read the call in a new
        // session.
        endHibernate();
        startHibernateAtYard1111();

        pc = PointCall.hydrate(pc.getCallGkey());
        // The state change is not saved through a separate call, so the flush must send the dirty
        // change before the session ends.
        pc.setLifeCycleState(LifeCycleStateEnum.OBSOLETE);

        _hibernateApi.flush();

        endHibernate();
        startHibernateAtYard1111();

        pc = PointCall.hydrate(pc.getCallGkey());
        assertEquals(LifeCycleStateEnum.OBSOLETE, pc.getCallLifeCycleState());

        endHibernate();
    }

    public void testPointCallGetCallDestVaa() {
        startHibernateAtYard1111();

        PointCall pc = new PointCall();
        Destination dest = new Destination();
        List<Destination> callDests = new ArrayList<Destination>();
        callDests.add(dest);

        // The link is set from both sides: the destination points to the call, and the call's list
        // holds the destination.
        dest.setDestCall(pc);
        dest.setDestPoint(getRoutingPoint1());
        pc.setCallScanCode("1");
        pc.setCallDestinations(callDests);

        CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary("PCI", null);
        pc.setCallItinerary(itinerary);
        pc.setCallPoint(getRoutingPoint1());

        _hibernateApi.save(pc);

        endHibernate();
        startHibernateAtYard1111();

        pc = PointCall.hydrate(pc.getCallGkey());

        List<Destination> pcDests = pc.getCallDestinations();
        assertTrue(pcDests != null && !pcDests.isEmpty() && (pcDests.size() == 1));

        // With one destination, the test expects exactly one value holder. Its fields must match
        // routing point 1, the same point the destination uses.
        ValueHolder[] vaa = pc.getCallDestVaa();
        assertTrue(vaa != null && (vaa.length == 1));
        ValueObject vao = (ValueObject) vaa[0];

        RoutingPoint rp = getRoutingPoint1();
        String destPointId = rp.getPointId();
        String destPlaceName = rp.getPointUnLoc().getUnlocPlaceName();
        String destUnLocId = rp.getPointUnlocId();

        assertEquals(destPointId, vao.getFieldValue(CarrierField.DEST_POINT_ID));
        assertEquals(destPlaceName, vao.getFieldValue(CarrierField.DEST_PLACE_NAME));
        assertEquals(destUnLocId, vao.getFieldValue(CarrierField.DEST_UNLOC_ID));

        endHibernate();
    }
    
    public void testPointCallTransitTime(){
    	startHibernateAtYard1111();

        PointCall pc = new PointCall();

        CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary("PCI", null);
        pc.setCallItinerary(itinerary);
        pc.setCallScanCode("1");
        pc.setCallPoint(getRoutingPoint1());
        // 1440 minutes is one day, stored as the raw minute count.
        pc.setCallTransitTimeMin(1440L);

        _hibernateApi.save(pc);
        endHibernate();
        startHibernateAtYard1111();

        pc = PointCall.hydrate(pc.getCallGkey());
        assertEquals(1440L, pc.getCallTransitTimeMin().longValue());
        endHibernate();
    }

    public void testPointCallTransitDuration(){
        Double TRANSIT_DURATION = 2.7d;
        startHibernateAtYard1111();

        PointCall pc = new PointCall();

        CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary("PCI", null);
        pc.setCallItinerary(itinerary);
        pc.setCallScanCode("1");
        pc.setCallPoint(getRoutingPoint2());
        pc.setCallTransitDuration(TRANSIT_DURATION);

        _hibernateApi.save(pc);
        endHibernate();
        startHibernateAtYard1111();

        pc = PointCall.hydrate(pc.getCallGkey());
        // The duration goes in as hours and must come back unchanged. The minute field is expected
        // to follow from it, rounded: 2.7 * 60 = 162.0, which rounds to 162.
        assertEquals(TRANSIT_DURATION, pc.getCallTransitDurationHours());
        assertEquals(Math.round(TRANSIT_DURATION * 60), pc.getCallTransitTimeMin().longValue());
        endHibernate();

    }

    public void testCarrierItineraryTransitDuration(){
        Double TRANSIT_DURATION  = 32.7d;
        startHibernateAtYard1111();

        Destination dest = new Destination();
        List<Destination> callDests = new ArrayList<Destination>();

        CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary("CBZ", null);
        // No explicit save follows this call. The test expects addCarrierCall to leave the call,
        // with its 32.7 hour duration, loadable in the next session.
        PointCall pc = itinerary.addCarrierCall("OAK", "O", "1", new String[]{"LYT"}, TRANSIT_DURATION);

        endHibernate();
        startHibernateAtYard1111();

        pc = PointCall.hydrate(pc.getCallGkey());
        assertEquals(TRANSIT_DURATION, pc.getCallTransitDurationHours());
        endHibernate();
    }

}

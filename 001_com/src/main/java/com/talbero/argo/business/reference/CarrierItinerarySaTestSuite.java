/*
 * Tests a carrier itinerary's calls by building them in one Hibernate session and checking them in
 * a later one. Each test makes an itinerary under a unique id, adds one call at "OAK", ends the
 * session, then reopens it through assertOneCall. That helper hydrates by gkey and checks call
 * number, scan code and the whole hours of transit duration. One test also checks the call's
 * destination row against the fixture's second routing point; another replaces the route through
 * updateRoute before checking.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.CarrierField;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import junit.framework.Test;
import junit.framework.TestSuite;

public class CarrierItinerarySaTestSuite extends BaseArgoTestCase {

	public CarrierItinerarySaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(CarrierItinerarySaTestSuite.class);
	}

	public void testItinCallVaa() {
		final Double TRANSIT_DURATION = 32.7;
		final String CALL_NUMBER = "2";
		final String SCAN_SCODE = "1";
		final String[] DESTINATIONS = new String[] { "LYT" };
		final String ITIN_ID = ArgoTestUtil.getUniqueId("ITIN", 7);
		startHibernateAtYard1111();
		// The unique id makes findOrCreate build a new itinerary, so the later check for exactly
		// one call is not disturbed by earlier runs.
		CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary(ITIN_ID, null);
		Long itinGkey = itinerary.getItinGkey();
		itinerary.addCarrierCall("OAK", CALL_NUMBER, SCAN_SCODE, DESTINATIONS, TRANSIT_DURATION);
		// Ending the session here makes assertOneCall read the itinerary in a new session rather
		// than reuse this one's objects.
		endHibernate();

		// assertOneCall leaves its session open, so the destination checks below run in it and the
		// endHibernate at the end closes it.
		ValueHolder vh = assertOneCall(itinGkey, CALL_NUMBER, SCAN_SCODE, TRANSIT_DURATION);
		ValueHolder[] destVaa = (ValueHolder[]) vh.getFieldValue(ArgoBizMetafield.CALL_DEST_VAA);
		ValueObject vao = (ValueObject) destVaa[0];
		// The test expects destination "LYT" to resolve to the second routing point, so its point
		// id, place name and UN/LOC id must match the first destination row.
		RoutingPoint rp = getRoutingPoint2();
		String destPointId = rp.getPointId();
		String destPlaceName = rp.getPointUnLoc().getUnlocPlaceName();
		String destUnLocId = rp.getPointUnlocId();
		assertEquals(destPointId, vao.getFieldValue(CarrierField.DEST_POINT_ID));
		assertEquals(destPlaceName, vao.getFieldValue(CarrierField.DEST_PLACE_NAME));
		assertEquals(destUnLocId, vao.getFieldValue(CarrierField.DEST_UNLOC_ID));
		endHibernate();
	}

	//////////////////////////////////////////////////////////
	// Carrier itinerary routing
	//////////////////////////////////////////////////////////

	public void testCountriesVisited() {

	}

	public void testUpdateRoute() {
		final Double TRANSIT_DURATION = 32.7;
		final String CALL_NUMBER = "2";
		final String SCAN_SCODE = "1";
		final String[] DESTINATIONS = new String[] { "LYT" };
		final String ITIN_ID = ArgoTestUtil.getUniqueId("ITIN", 7);
		startHibernateAtYard1111();
		CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary(ITIN_ID, null);
		Long itinGkey = itinerary.getItinGkey();
		itinerary.addCarrierCall("OAK", CALL_NUMBER, SCAN_SCODE, DESTINATIONS, TRANSIT_DURATION);
		endHibernate();

		final String NEW_CALL_NUMBER = "3";
		final String NEW_SCAN_SCODE = "2";
		final String[] NEW_DESTINATIONS = new String[] { "LAX" };
		final Double NEW_TRANSIT_DURATION = 2.7;
		startHibernateAtYard1111();
		itinerary = CarrierItinerary.hydrate(itinGkey);
		ValueObject itinVao = new ValueObject("CarrierItinerary");
		itinVao.setFieldValue(CarrierField.CALL_NUMBER, NEW_CALL_NUMBER);
		itinVao.setFieldValue(CarrierField.CALL_SCAN_CODE, NEW_SCAN_SCODE);
		itinVao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, NEW_TRANSIT_DURATION);

		// The one-element array is the whole new route passed to updateRoute; the check afterwards
		// expects exactly one call holding these new values.
		ValueHolder[] itinCalVaa = new ValueHolder[]{itinVao};
		itinerary.updateRoute(itinCalVaa);
		endHibernate();

		// Durations are compared as whole hours, so the expected 2.7 is checked as 2.
		assertOneCall(itinGkey, NEW_CALL_NUMBER, NEW_SCAN_SCODE, NEW_TRANSIT_DURATION);
		endHibernate();
	}

	/**
	 * Hydrates the itinerary in a new session and checks that it holds one call with the given
	 * values. The session stays open for further checks on the returned call.
	 */
	private ValueHolder assertOneCall(Long inItinGkey, String inCallNumber, String inScanCode, Double inTransitDuration) {
		startHibernateAtYard1111();
		CarrierItinerary itinerary = CarrierItinerary.hydrate(inItinGkey);
		ValueHolder[] itinVh = itinerary.getItinCallVaa();
		assertTrue(itinVh.length == 1);
		ValueHolder vh = itinVh[0];
		assertEquals(inCallNumber, vh.getFieldValue(CarrierField.CALL_NUMBER));
		assertEquals(inScanCode, vh.getFieldValue(CarrierField.CALL_SCAN_CODE));
		Double duration = (Double) vh.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
		// longValue truncates both sides, e.g. an expected 32.7 and a stored 32.9 both become 32
		// and pass, so only the whole-hour part is checked.
		assertEquals(inTransitDuration.longValue(), duration.longValue());
		return vh;
	}

	public void testUniqueness() {

	}

}

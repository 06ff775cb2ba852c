/*
 * Integration tests for CarrierItinerary persistence at yard 1111. Each test writes an itinerary
 * in one Hibernate session, ends it, then hydrates it by gkey in a fresh session, so assertions
 * read what was stored rather than objects still in memory. Call data is read back through
 * getItinCallVaa, whose value holders carry the call number, scan code, transit hours and a nested
 * array of destination value objects.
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
	public CarrierItinerarySaTestSuite(String inName) {
		super(inName);
	}

	public static Test suite() {
		return new TestSuite(CarrierItinerarySaTestSuite.class);
	}

	public void testItinCallVaa() {
		final Double TRANSIT_DURATION = 32.7;
		final String CALL_NUMBER = "2";
		final String SCAN_SCODE = "1";
		final String[] DESTINATIONS = new String[]{"LYT"};
		// A unique id per run keeps findOrCreateCarrierItinerary from finding an itinerary left by
		// an earlier run, so the single-call assertions below hold.
		final String ITIN_ID = ArgoTestUtil.getUniqueId("ITIN", 7);

		startHibernateAtYard1111();
		CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary(ITIN_ID, null);
		// The gkey is captured before the session ends because it is the only handle used to
		// reload the itinerary in the next session.
		Long itinGkey = itinerary.getItinGkey();
		itinerary.addCarrierCall("OAK", CALL_NUMBER, SCAN_SCODE, DESTINATIONS, TRANSIT_DURATION);
		endHibernate();

		startHibernateAtYard1111();
		itinerary  = CarrierItinerary.hydrate(itinGkey);
		ValueHolder[] itinVh = itinerary.getItinCallVaa();
		// Only one addCarrierCall was made above, so exactly one call value holder is expected.
		assertTrue(itinVh.length == 1);
		ValueHolder vh = itinVh[0];

		assertEquals(CALL_NUMBER, vh.getFieldValue(CarrierField.CALL_NUMBER));
		assertEquals(SCAN_SCODE, vh.getFieldValue(CarrierField.CALL_SCAN_CODE));
		Double duration = (Double)vh.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
		// Only whole hours are compared: 32.7 becomes 32 on both sides, so any stored value from
		// 32.0 up to just under 33 also passes.
		assertEquals(TRANSIT_DURATION.longValue(), duration.longValue());


		// The test reads only the first destination entry and expects its point id, place name and
		// unloc id to match the fields of getRoutingPoint2().
		ValueHolder[] destVaa = (ValueHolder[])(ValueHolder[])vh.getFieldValue(ArgoBizMetafield.CALL_DEST_VAA);
		ValueObject vao = (ValueObject)destVaa[0];
		RoutingPoint rp = getRoutingPoint2();
		String destPointId = rp.getPointId();
		String destPlaceName = rp.getPointUnLoc().getUnlocPlaceName();
		String destUnLocId = rp.getPointUnlocId();
		assertEquals(destPointId, vao.getFieldValue(CarrierField.DEST_POINT_ID));
		assertEquals(destPlaceName, vao.getFieldValue(CarrierField.DEST_PLACE_NAME));
		assertEquals(destUnLocId, vao.getFieldValue(CarrierField.DEST_UNLOC_ID));

		endHibernate();
	}

	public void testCountriesVisited() {
	}


	public void testUpdateRoute() {
		final Double TRANSIT_DURATION = 32.7;
		final String CALL_NUMBER = "2";
		final String SCAN_SCODE = "1";
		final String[] DESTINATIONS = new String[]{"LYT"};
		final String ITIN_ID = ArgoTestUtil.getUniqueId("ITIN", 7);

		startHibernateAtYard1111();
		CarrierItinerary itinerary = CarrierItinerary.findOrCreateCarrierItinerary(ITIN_ID, null);
		Long itinGkey = itinerary.getItinGkey();
		itinerary.addCarrierCall("OAK", CALL_NUMBER, SCAN_SCODE, DESTINATIONS, TRANSIT_DURATION);
		endHibernate();


		final String NEW_CALL_NUMBER = "3";
		final String NEW_SCAN_SCODE = "2";
		final String[] NEW_DESTINATIONS = new String[]{"LAX"};
		final Double NEW_TRANSIT_DURATION = 2.7;

		startHibernateAtYard1111();
		itinerary  = CarrierItinerary.hydrate(itinGkey);
		// The value object sets no destination field, so only the call number, scan code and
		// transit hours are checked after the update.
		ValueObject itinVao = new ValueObject("CarrierItinerary");
		itinVao.setFieldValue(CarrierField.CALL_NUMBER, NEW_CALL_NUMBER);
		itinVao.setFieldValue(CarrierField.CALL_SCAN_CODE,NEW_SCAN_SCODE);
		itinVao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS,NEW_TRANSIT_DURATION);
		ValueHolder[] itinCalVaa = new ValueHolder[] {itinVao};
		// updateRoute runs inside the second session and is committed by endHibernate; the third
		// session then reads the persisted result.
		itinerary.updateRoute(itinCalVaa);

		endHibernate();

		startHibernateAtYard1111();
		itinerary  = CarrierItinerary.hydrate(itinGkey);
		ValueHolder[] itinVh = itinerary.getItinCallVaa();
		assertTrue(itinVh.length == 1);
		ValueHolder vh = itinVh[0];
		assertEquals(NEW_CALL_NUMBER, vh.getFieldValue(CarrierField.CALL_NUMBER));
		assertEquals(NEW_SCAN_SCODE, vh.getFieldValue(CarrierField.CALL_SCAN_CODE));
		Double duration = (Double)vh.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
		// With 2.7 hours, longValue gives 2 on both sides of the comparison.
		assertEquals(NEW_TRANSIT_DURATION.longValue(), duration.longValue());
		endHibernate();

	}

	public void testUniqueness() {
	}
}

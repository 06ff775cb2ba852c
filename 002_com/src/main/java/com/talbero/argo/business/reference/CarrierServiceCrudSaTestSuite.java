/*
 * Tests purging CarrierService entities through CrudDelegate with the argPurgeEntities request.
 * Each test creates a service inside a CarinaPersistenceCallback transaction and checks its
 * messages for success. It then reloads the service in a separate Hibernate session to confirm the
 * itinerary link, and sends a BizRequest holding one CrudOperation on the saved gkey. A service
 * built on the shared getCarrierItinerary1() is expected to be refused with a constraint
 * violation, while one built on its own itinerary is expected to be purged.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

public class CarrierServiceCrudSaTestSuite extends BaseArgoTestCase {

	public CarrierServiceCrudSaTestSuite(String inName) {
		super(inName);
	}

	// lines defined using standard itinerary
	public void testPurgeCarrierServiceWithDefaultItinerary() {
		final String SRVC_ID = ArgoTestUtil.getUniqueId("PSDV", 5);
		// A one-element array lets the anonymous callback pass the generated gkey back out, since
		// a captured local must be final.
		final Serializable[] srvcGkeys = new Serializable[1];
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				CarrierService service = CarrierService.findOrCreateCarrierService(SRVC_ID,SRVC_ID,LocTypeEnum.VESSEL, getCarrierItinerary1());
				srvcGkeys[0] = service.getSrvcGkey();
			}
		});
		TestUtils.assertTrueResponseSuccess(mc);


		startHibernateAtYard1111();
		CarrierService service = CarrierService.hydrate(srvcGkeys[0]);
		CarrierItinerary stdItin = service.getSrvcItinerary();
		assertNotNull(stdItin);
		stdItin.getItinGkey();
		endHibernate();

		BizRequest deleteSrvc = new BizRequest(getTestUserContextAtYrd1111());
		// The gkey array from the create step is passed as the target keys, so the operation
		// addresses only the service created above.
		CrudOperation crud = new CrudOperation(null, 3, "CarrierService", null, srvcGkeys);
		deleteSrvc.addCrudOperation(crud);

		BizResponse response = CrudDelegate.executeBizRequest(deleteSrvc, "argPurgeEntities");
		// Deletion must be refused with CONSTRAINT_VIOLATION_AT_DELETION; if the purge succeeds,
		// this test fails.
		TestUtils.assertResponseFailed(response, AllOtherFrameworkPropertyKeys.CONSTRAINT_VIOLATION_AT_DELETION);
	}


	public void testPurgeCarrierServiceWithCustomItinerary() {
		final String SRVC_ID = ArgoTestUtil.getUniqueId("PSCV", 5);
		final Serializable[] srvcGkeys = new Serializable[1];
		final Serializable[] itinGkey = new Serializable[1];
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// The itinerary reuses the service id as its own id, so it is also unique for each
				// run.
				CarrierItinerary itin = CarrierItinerary.findOrCreateCarrierItinerary(SRVC_ID, null);
				itin.addCarrierCall(getRoutingPoint1().getPointId(), "A", new String[]{});
				itin.addCarrierCall(getRoutingPoint2().getPointId(), "B", new String[]{});
				itin.addCarrierCall(getRoutingPoint3().getPointId(), "C", new String[]{});
				itin.addCarrierCall(getRoutingPoint4().getPointId(), "C", new String[]{});
				itinGkey[0] = itin.getItinGkey();
				// The service is created with the itinerary built just above, in the same
				// callback, so the purge below targets a service whose itinerary belongs to it
				// alone.
				CarrierService service = CarrierService.findOrCreateCarrierService(SRVC_ID, SRVC_ID, LocTypeEnum.VESSEL, itin);
				srvcGkeys[0] = service.getSrvcGkey();
			}
		});
		TestUtils.assertTrueResponseSuccess(mc);


		startHibernateAtYard1111();
		CarrierService service = CarrierService.hydrate(srvcGkeys[0]);
		CarrierItinerary srvcItineraryItin = service.getSrvcItinerary();
		assertNotNull(srvcItineraryItin);
		CarrierItinerary itinerary = CarrierItinerary.hydrate(itinGkey[0]);
		// Equality between the service's itinerary and the one hydrated by its own gkey confirms
		// that the service points at the custom itinerary.
		assertEquals(srvcItineraryItin, itinerary);
		endHibernate();


		BizRequest deleteSrvc = new BizRequest(getTestUserContextAtYrd1111());
		CrudOperation crud = new CrudOperation(null, 3, "CarrierService", null, srvcGkeys);
		deleteSrvc.addCrudOperation(crud);

		BizResponse response = CrudDelegate.executeBizRequest(deleteSrvc, "argPurgeEntities");
		// Unlike the default-itinerary case, this purge is expected to succeed; on failure the
		// given text prefixes the reported response.
		assertTrueResponseSuccess("Purge CarrierService failed due to ", response);
	}
}

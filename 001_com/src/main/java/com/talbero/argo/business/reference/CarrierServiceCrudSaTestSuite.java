/*
 * Exercises carrier service create, update and purge through the CRUD delegate, then reads the
 * results back in separate Hibernate sessions. Setup data is built inside
 * CarinaPersistenceCallback transactions whose outcome arrives as a MessageCollector, and gkeys
 * leave the anonymous callbacks through one-element arrays. Requests carry a numeric operation
 * type: 1 with field changes to create, 2 with changes and gkeys to update, and 3 with gkeys to
 * purge, the last sent under "argPurgeEntities". Purging a service that uses the shared fixture
 * itinerary is expected to fail with a deletion constraint violation, while one with its own
 * itinerary is expected to purge.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

public class CarrierServiceCrudSaTestSuite extends BaseArgoTestCase {

	public CarrierServiceCrudSaTestSuite(String inS) {
		super(inS);
	}

	public void testPurgeCarrierServiceWithDefaultItinerary() {
		final String SRVC_ID = ArgoTestUtil.getUniqueId("PSDV", 5);
		// A local captured by the anonymous callback must be final, so the gkey is written into
		// this array slot and read after the transaction.
		final Serializable[] srvcGkeys = new Serializable[1];

		MessageCollector mc = sessionForYard1111().invoke(
				new CarinaPersistenceCallback() {

					@Override
					protected void doInTransaction() {
						// The service is given the shared fixture itinerary rather than one of its
						// own, which is what the refused purge below depends on.
						CarrierService service = CarrierService.findOrCreateCarrierService(SRVC_ID, SRVC_ID, LocTypeEnum.VESSEL, getCarrierItinerary1());
						srvcGkeys[0] = service.getSrvcGkey();
					}
				});
		TestUtils.assertTrueResponseSuccess(mc);

		startHibernateAtYard1111();
		CarrierService service = CarrierService.hydrate(srvcGkeys[0]);
		// hydrate loads the service in a fresh session so the itinerary link is checked as stored.
		CarrierItinerary stdItin = service.getSrvcItinerary();


		assertNotNull(stdItin);
		Long itinGkey = stdItin.getItinGkey();
		endHibernate();

		BizRequest deleteSrvc = new BizRequest(getTestUserContextAtYrd1111());
		// operation type 3: purge
		CrudOperation crud = new CrudOperation(null, 3, "CarrierService", null, srvcGkeys);
		deleteSrvc.addCrudOperation(crud);
		BizResponse response = CrudDelegate.executeBizRequest(deleteSrvc, "argPurgeEntities");

		// The purge must be refused with the constraint-violation-at-deletion key; a success
		// response or any other failure fails the test.
		TestUtils.assertResponseFailed(response, AllOtherFrameworkPropertyKeys.CONSTRAINT_VIOLATION_AT_DELETION);

	}

	public void testPurgeCarrierServiceWithCustomItinerary() {
		final String SRVC_ID = ArgoTestUtil.getUniqueId("PSCV", 5);
		final Serializable[] srvcGkeys = new Serializable[1];
		final Serializable[] itinGkey = new Serializable[1];

		MessageCollector mc = sessionForYard1111().invoke(
				new CarinaPersistenceCallback() {

					@Override
					protected void doInTransaction() {
						CarrierItinerary itin = CarrierItinerary.findOrCreateCarrierItinerary(SRVC_ID, null);
						// Four calls at the four fixture routing points, each with an empty
						// destination list; the last two share scan code "C", and the transaction
						// is still expected to succeed.
						itin.addCarrierCall(getRoutingPoint1().getPointId(), "A", new String[0]);
						itin.addCarrierCall(getRoutingPoint2().getPointId(), "B", new String[0]);
						itin.addCarrierCall(getRoutingPoint3().getPointId(), "C", new String[0]);
						itin.addCarrierCall(getRoutingPoint4().getPointId(), "C", new String[0]);
						itinGkey[0] = itin.getItinGkey();
						// The service and its itinerary share the same unique id, and passing this
						// itinerary links the service to it instead of the fixture.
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

		// Equality of the service's itinerary and the one hydrated by gkey confirms the service is
		// linked to the custom itinerary before the purge.
		assertEquals(srvcItineraryItin, itinerary);
		endHibernate();

		BizRequest deleteSrvc = new BizRequest(getTestUserContextAtYrd1111());
		CrudOperation crud = new CrudOperation(null, 3, "CarrierService", null, srvcGkeys);
		deleteSrvc.addCrudOperation(crud);
		BizResponse response = CrudDelegate.executeBizRequest(deleteSrvc, "argPurgeEntities");

		// With its own itinerary the service is expected to purge without the constraint failure
		// seen in the default-itinerary test.
		assertTrueResponseSuccess("Purge CarrierService failed due to ", response);
	}

	// the form's create stores the itinerary of the route editor's value, which reads back for Edit
	public void testCreateCarrierServiceWithRoute() {
		final String SRVC_ID = ArgoTestUtil.getUniqueId("CSRT", 5);
		startHibernateAtYard1111();
		// The routing point fixtures are read inside a session, and only their point ids are kept
		// for use after it ends.
		final String[] POINT_IDS = {getRoutingPoint1().getPointId(), getRoutingPoint2().getPointId()};
		endHibernate();
		ValueObject[] callVaa = new ValueObject[2];
		for (int i = 0; i < 2; i++) {
			callVaa[i] = new ValueObject("PointCall");
			callVaa[i].setFieldValue(CarrierField.CALL_POINT_ID, POINT_IDS[i]);
			// Each call carries just its point id and an empty destination array.
			callVaa[i].setFieldValue(CarrierField.CALL_DEST_VAA, new ValueHolder[0]);
		}
		ValueObject itinVao = new ValueObject("CarrierItinerary");
		itinVao.setFieldValue(CarrierField.ITIN_CALL_VAA, callVaa);
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ArgoRefField.SRVC_ID, SRVC_ID);
		changes.setFieldChange(ArgoRefField.SRVC_NAME, SRVC_ID);
		changes.setFieldChange(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL);
		changes.setFieldChange(CarrierField.SRVC_ITIN_VAO, itinVao);
		BizRequest create = new BizRequest(getTestUserContextAtYrd1111());
		// Operation type 1 with field changes and no gkeys creates the service; the nested
		// itinerary value object travels in the changes under SRVC_ITIN_VAO.
		create.addCrudOperation(new CrudOperation(null, 1, "CarrierService", changes, null));
		assertTrueResponseSuccess("Create CarrierService failed due to ", CrudDelegate.processBizRequest(create));

		startHibernateAtYard1111();
		ValueHolder[] calls = (ValueHolder[]) CarrierService.findCarrierService(SRVC_ID).getSrvcItinVao().getFieldValue(CarrierField.ITIN_CALL_VAA);
		assertEquals(2, calls.length);
		// The second call comes back at index 1 with the second point's id, so the call order from
		// the request is expected to be kept.
		assertEquals(POINT_IDS[1], calls[1].getFieldValue(CarrierField.CALL_POINT_ID));
		endHibernate();
	}

	// Edit of a service: the scan code entered for its second call (the route editor's Edit port) is saved and read back
	public void testUpdateCarrierServiceScanCode() {
		final String SRVC_ID = ArgoTestUtil.getUniqueId("CSSC", 5);
		final Serializable[] srvcGkeys = new Serializable[1];
		TestUtils.assertTrueResponseSuccess(sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				CarrierItinerary itin = CarrierItinerary.findOrCreateCarrierItinerary(SRVC_ID, null);
				itin.addCarrierCall(getRoutingPoint1().getPointId(), "A", new String[0]);
				itin.addCarrierCall(getRoutingPoint2().getPointId(), "B", new String[0]);
				srvcGkeys[0] = CarrierService.findOrCreateCarrierService(SRVC_ID, SRVC_ID, LocTypeEnum.VESSEL, itin).getSrvcGkey();
			}
		}));
		startHibernateAtYard1111();
		// Only the itinerary value holder is kept from this session; the edit below is built after
		// the session has ended.
		ValueHolder itinVao = CarrierService.hydrate(srvcGkeys[0]).getSrvcItinVao();
		endHibernate();
		// the call as the enter scan code form hands it to the route editor: its point and the scan code entered
		ValueHolder[] calls = (ValueHolder[]) itinVao.getFieldValue(CarrierField.ITIN_CALL_VAA);
		ValueObject call = new ValueObject("PointCall");
		call.setFieldValue(CarrierField.CALL_POINT_ID, calls[1].getFieldValue(CarrierField.CALL_POINT_ID));
		call.setFieldValue(CarrierField.CALL_SCAN_CODE, "Q");
		// The replacement call carries only the point id and the new scan code "Q", taking the
		// place of the second call's full entry.
		calls[1] = call;
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(CarrierField.SRVC_ITIN_VAO, itinVao);
		BizRequest update = new BizRequest(getTestUserContextAtYrd1111());
		// Operation type 2 targets the existing service by gkey, and the only change sent is the
		// itinerary value object.
		update.addCrudOperation(new CrudOperation(null, 2, "CarrierService", changes, srvcGkeys));
		assertTrueResponseSuccess("Update CarrierService failed due to ", CrudDelegate.processBizRequest(update));

		startHibernateAtYard1111();
		calls = (ValueHolder[]) CarrierService.findCarrierService(SRVC_ID).getSrvcItinVao().getFieldValue(CarrierField.ITIN_CALL_VAA);
		// The first call, left untouched, must keep "A" while the second reads back as "Q".
		assertEquals("A", calls[0].getFieldValue(CarrierField.CALL_SCAN_CODE));
		assertEquals("Q", calls[1].getFieldValue(CarrierField.CALL_SCAN_CODE));
		endHibernate();
	}
}

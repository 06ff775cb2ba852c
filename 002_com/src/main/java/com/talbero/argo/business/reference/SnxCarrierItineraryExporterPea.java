/*
 * Exports carrier itineraries as SNX XML, one "carrier-itinerary" element for each row of a scalar
 * query. The query returns the itinerary gkey, id and owner visit id and mode. For each row the
 * gkey drives a query for the itinerary's point calls, and each call's gkey drives a query for its
 * destinations. The element tree is carrier-itinerary, then call, then sub-point. The base
 * exporter supplies row values through getProperty and builds elements in its namespace.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxCarrierItineraryExporterPea extends AbstractSnxXmlExporter implements SnxCarrierItineraryBase
{
	/**
	 * Compound fields reach through the owner visit to its id and its carrier mode. Both are
	 * exported so that the importer can look up the visit by id within that mode.
	 */
	private static final MetafieldId OWNER_CV_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.ITIN_OWNER_CV, ArgoField.CV_ID);
    private static final MetafieldId OWNER_CV_MODE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.ITIN_OWNER_CV, ArgoField.CV_CARRIER_MODE);

	private static final MetafieldId CALL_POINT_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.CALL_POINT, ArgoRefField.POINT_ID);

	private static final MetafieldId DEST_POINT_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.DEST_POINT, ArgoRefField.POINT_ID);

	/**
	 * The same attribute name is used on both call and sub-point elements.
	 */
	private static final String A_LIFE_CYCLE_STATE = "life-cycle-state";

	public SnxCarrierItineraryExporterPea() {
		// The public constructor passes null translations and a null namespace to the base
		// exporter. The protected one passes them through.
		super(null, null);
	}

	protected SnxCarrierItineraryExporterPea(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		// The gkey is selected only to find the child calls and is never written out. The outer
		// join setting lets rows come back even when the owner visit is absent.
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierItinerary")
				.addDqField(ArgoRefField.ITIN_GKEY)
				.addDqField(ArgoRefField.ITIN_ID)
				.addDqField(OWNER_CV_ID)
                .addDqField(OWNER_CV_MODE)
				.setFullLeftOuterJoin(true);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		Element itinElement = createElement("carrier-itinerary");
		setAttributeFromField(itinElement, "id", ArgoRefField.ITIN_ID);
		// The owner attributes are optional because an itinerary may have no owner visit.
		setOptionalAttributeFromField(itinElement, "owner-cv", OWNER_CV_ID);
        setOptionalAttributeFromField(itinElement, "owner-cv-mode", OWNER_CV_MODE);
		createCallElements(itinElement);
		return itinElement;
	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.ITIN_LIFE_CYCLE_STATE;
	}

	private void createCallElements(Element inItinElement) {
		// Reads the gkey of the itinerary row currently being exported.
		Serializable itinGkey = (Serializable) getProperty(ArgoRefField.ITIN_GKEY);
		DomainQuery dq = QueryUtils.createDomainQuery("PointCall")
				.addDqField(CALL_POINT_ID)
				.addDqField(ArgoRefField.CALL_GKEY)
				.addDqField(ArgoRefField.CALL_ORDER)
				.addDqField(ArgoRefField.CALL_NUMBER)
				.addDqField(ArgoRefField.CALL_SCAN_CODE)
				.addDqField(ArgoRefField.CALL_LIFE_CYCLE_STATE)
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_ITINERARY, itinGkey));

		QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
		// A null result and an empty result both leave the itinerary with no call children.
		if (qr == null) {
			return;
		}
		if (qr.getTotalResultCount() == 0) {
			return;
		}

		for (Iterator iterator = qr.getIterator(); iterator.hasNext();) {
			Element callElement = createElement("call");
			// Array positions follow the order of addDqField: 0 point id, 1 call gkey, 2 order, 3
			// number, 4 scan code, 5 life cycle state. The gkey at position 1 is not exported and
			// only selects the destinations.
			Object[] v = (Object[]) iterator.next();
			setAttribute(callElement, "point-id", v[0]);
			setOptionalAttribute(callElement, "call-order", v[2]);
			setOptionalAttribute(callElement, "call-number", v[3]);
			setOptionalAttribute(callElement, "scan-code", v[4]);
			setOptionalAttribute(callElement, A_LIFE_CYCLE_STATE, v[5]);

			// Each call gets its sub-points before it is attached, in the order the query returns
			// the calls.
			createDestinationElement(callElement, (Serializable)v[1]);
			inItinElement.addContent(callElement);
		}
	}

	private void createDestinationElement(Element inCallElement, Serializable inCallGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("Destination")
				.addDqField(DEST_POINT_ID)
				.addDqField(ArgoRefField.DEST_LIFE_CYCLE_STATE)
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.DEST_CALL, inCallGkey));

		QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
		if (qr == null) {
			return;
		}
		if (qr.getTotalResultCount() == 0) {
			return;
		}
		for (Iterator iterator = qr.getIterator(); iterator.hasNext(); ) {
			Element subPointElement = createElement("sub-point");
			Object[] v = (Object[]) iterator.next();
			setAttribute(subPointElement, "point-id", v[0]);
			// On a sub-point both the point id and the life cycle state go through setAttribute.
			// On a call, order, number, scan code and life cycle state are optional.
			setAttribute(subPointElement, A_LIFE_CYCLE_STATE, v[1]);
			inCallElement.addContent(subPointElement);
		}
	}

}

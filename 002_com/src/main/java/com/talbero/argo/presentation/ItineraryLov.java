/*
 * Builds the choice list of routing points for a carrier visit. The points come either from gkeys
 * passed in extra search criteria, or from the visit's itinerary cut around the call at the
 * visit's own facility point. getCollection loads inside a persistence transaction and fills one
 * list through addPointCall and addRoutingPoint, which format each point with the LOV style. The
 * mode in the ItineraryLovKey picks which index range of point calls is taken, and whether each
 * call's destination points are added too. If nothing is added, it falls back to a domain query
 * over every routing point.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.Destination;
import com.talbero.argo.business.reference.PointCall;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.UnLocCode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.search.AdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;

/**
 * This LOV restricts visible choices to a view matching Carrier Visit, if possible. The carrier visit's itinerary is expanded, subject to given criteria (see ItineraryLovKey)
 *
 */
public class ItineraryLov extends BasicLov {

	/**
	 * Carries the carrier visit gkey and the mode; both are read on each getCollection call.
	 */
	ItineraryLovKey _lovKey;

	/** This LOV returns collection of RoutingPoints
	 * @param inLovKey key holding the carrier visit gkey and the itinerary mode
	 */
	public ItineraryLov(ItineraryLovKey inLovKey) {
		// The same style labels the points built here and the fallback domain query LOV, so both
		// paths give labels of one shape.
		super(Style.LABEL1_PAREN_LABEL2);
		_lovKey = inLovKey;
	}

	
	/**
	 *
	 * @param inRequestContext the request context
	 * @param inSearchCriteria the search criteria, possibly carrying explicit routing point gkeys
	 * @return Returns all routing points per lov key
	 */
	@Override
	public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
		// Filled inside the transaction callback, hence final; it is checked after the callback to
		// decide whether the fallback is needed.
		final List lovCollection = new ArrayList();

		PersistenceTemplate pt = new PersistenceTemplate(inRequestContext.getUserContext());
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Explicit gkeys win: when the criteria carry additional values, the visit in the
				// key is ignored and each gkey is loaded and added in the given order. A null list
				// adds nothing and so leads to the fallback.
				if (inSearchCriteria instanceof AdditionalLovSearchCriteria) {
					List pointGkeys = ((AdditionalLovSearchCriteria)inSearchCriteria).getAdditionalLovSearchCriteria();
					if (pointGkeys != null) {
						for (int i = 0; i < pointGkeys.size(); i++) {
							Serializable pointGkey = (Serializable) pointGkeys.get(i);
							RoutingPoint point = HibernateApi.getInstance().load(RoutingPoint.class, pointGkey);
							addRoutingPoint(point, lovCollection);
						}
					}
				} else {
					Serializable cvGkey = _lovKey.getCvGkey();
					if (cvGkey != null) {
						// The null check below means an unknown visit gkey also ends in the
						// fallback.
						CarrierVisit cv = (CarrierVisit) HibernateApi.getInstance().get(CarrierVisit.class, cvGkey);
						if (cv != null) {
							VisitDetails cvd = cv.getCvCvd();
							Facility cvFacility = cv.getCvFacility();
							// With no facility the visit point is null, and ObjectUtils.equals
							// below then matches only a call whose own point is also null.
							RoutingPoint cvPoint = cvFacility == null ? null : cvFacility.getFcyRoutingPoint();
							if (cvd != null) {
								CarrierItinerary itinerary = cvd.getCvdItinerary();
								if (itinerary != null) {
									List points = itinerary.getItinPoints();
									// Determine the index of the carrier visit.
									int cvPortIndex = 0;
									// For an empty itinerary this is -1, so index 0 exceeds it,
									// the mode becomes ALL and the range loop adds nothing.
									int maxPointIndex = points.size() - 1;
    								for (int pointIndex = 0; pointIndex <= maxPointIndex; pointIndex++) {
    									PointCall pointCall = (PointCall) points.get(pointIndex);
										RoutingPoint callPoint = pointCall.getCallPoint();
    									// If no call matches, the loop ends with cvPortIndex equal
    									// to the point count, one past the last index.
    									if (ObjectUtils.equals(callPoint, cvPoint)) {
    										break;
    									} else {
    										cvPortIndex += 1;
    									}
									}
    								// A visit not found in its own itinerary gets the whole
    								// itinerary with destinations, whatever mode was asked for.
    								String mode = cvPortIndex <= maxPointIndex ? _lovKey.getMode() : ItineraryLovKey.MODE_ALL;
									int firstPointIndex;
									int lastPointIndex;
									boolean includeSubDests;
									// Example with four calls and the visit at index 1: IB_POD and
									// IB_POD/DEST take 1..3, IB_POL and IB_POL/ORIG take 0..0,
									// OB_POD and OB_POD/DEST take 2..3, OB_POL and OB_POL/ORIG
									// take 0..1, and PRIMARY or any other mode takes 0..3. The
									// /DEST, /ORIG and catch-all modes also add each call's
									// destinations.
									if (ItineraryLovKey.MODE_IB_POD.equals(mode)) {
										firstPointIndex = cvPortIndex;
										lastPointIndex = maxPointIndex;
										includeSubDests = false;
									} else if (ItineraryLovKey.MODE_IB_POD_DEST.equals(mode)) {
										firstPointIndex = cvPortIndex;
										lastPointIndex = maxPointIndex;
										includeSubDests = true;
									} else if (ItineraryLovKey.MODE_IB_POL.equals(mode)) {
										firstPointIndex = 0;
										// With the visit at the first call this is -1, an empty
										// range, so the list stays empty and the fallback query is
										// used; OB_POD does the same when the visit is the last
										// call.
										lastPointIndex = cvPortIndex - 1;
										includeSubDests = false;
									} else if (ItineraryLovKey.MODE_IB_POL_ORIG.equals(mode)) {
										firstPointIndex = 0;
										lastPointIndex = cvPortIndex - 1;
										includeSubDests = true;
									} else if (ItineraryLovKey.MODE_OB_POD.equals(mode)) {
										firstPointIndex = cvPortIndex + 1;
										lastPointIndex = maxPointIndex;
										includeSubDests = false;
									} else if (ItineraryLovKey.MODE_OB_POD_DEST.equals(mode)) {
										firstPointIndex = cvPortIndex + 1;
										lastPointIndex = maxPointIndex;
										includeSubDests = true;
									} else if (ItineraryLovKey.MODE_OB_POL.equals(mode)) {
										firstPointIndex = 0;
										lastPointIndex = cvPortIndex;
										includeSubDests = false;
									} else if (ItineraryLovKey.MODE_OB_POL_ORIG.equals(mode)) {
										firstPointIndex = 0;
										lastPointIndex = cvPortIndex;
										includeSubDests = true;
									} else if (ItineraryLovKey.MODE_PRIMARY.equals(mode)) {
										firstPointIndex = 0;
										lastPointIndex = maxPointIndex;
										includeSubDests = false;
									} else {
										firstPointIndex = 0;
										lastPointIndex = maxPointIndex;
										includeSubDests = true;
									}
									for (int i = firstPointIndex; i <= lastPointIndex; i++) {
										PointCall pointCall = (PointCall) points.get(i);
										addPointCall(pointCall, lovCollection, includeSubDests);
									}
								}
							}
						}
					}
				}
			}
		});
		// If no itinerary was expanded, fall back to a query over all routing points.
		if (!lovCollection.isEmpty()) {
			return lovCollection;
		}
		// Fallback labels pair the point id with the place name of its UN/LOC code, reached
		// through a compound field path.
		MetafieldId pointName = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_UN_LOC, ArgoRefField.UNLOC_PLACE_NAME);
		DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID).addDqField(pointName);
		DomainQueryLov allPoints = new DomainQueryLov(dq, getStyle());
		// The fallback receives the same request context and search criteria as this call.
		return allPoints.getCollection(inRequestContext, inSearchCriteria);
	}

	/**
	 * Adds the call's own point, then, when asked, one entry per destination of the call; a null
	 * call is skipped. Entries are not de-duplicated, so a point that is both a call and a
	 * destination appears twice.
	 */
	private void addPointCall(PointCall inPointCall, List inLovCollection, boolean inIncludeSubDests) {
		if (inPointCall != null) {
			RoutingPoint callPoint = inPointCall.getCallPoint();
			addRoutingPoint(callPoint, inLovCollection);
			
			if (inIncludeSubDests) {
				Collection dests = inPointCall.getCallDestinations();
				Iterator iterator = dests.iterator();
				while (iterator.hasNext()) {
					Destination dest = (Destination)iterator.next();
					addRoutingPoint(dest.getDestPoint(), inLovCollection);
				}
			}
		}
	}

	/**
	 * The label is the point id styled with its UN/LOC place name, or with an empty place name
	 * when the point has no UN/LOC code; the value is the point gkey as a string.
	 */
	private void addRoutingPoint(RoutingPoint inCallPoint, List inLovCollection) {
		UnLocCode un = inCallPoint.getPointUnLoc();
		String placeName = un == null ? "" : un.getUnlocPlaceName();
		String s = getStyle().stylizeLabel(inCallPoint.getPointId(), placeName, null);
		inLovCollection.add(new LocalizedLovValue(s, inCallPoint.getPointGkey().toString()));
	}		
}

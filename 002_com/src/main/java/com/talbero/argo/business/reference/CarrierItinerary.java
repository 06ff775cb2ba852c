package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An itinerary: the ordered calls of a carrier service at routing points. Each call can serve
 * destinations (sub points) besides its own (primary) point. An itinerary owned by a carrier visit
 * is that visit's deviation from its service's itinerary.
 */
public class CarrierItinerary extends CarrierItineraryHbr implements IObsoleteable {

    public CarrierItinerary() {
        setItinLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setItinPoints(new ArrayList());
    }

    public static CarrierItinerary hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(CarrierItinerary.class, inPrimaryKey);
    }

    public static CarrierItinerary findCarrierItinerary(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierItinerary")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.ITIN_ID, inId));
        return (CarrierItinerary) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The itinerary with the id as a proxy (only its key is queried), or null.
     */
    public static CarrierItinerary findCarrierItineraryProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierItinerary")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.ITIN_ID, inId));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        return keys == null || keys.length == 0 ? null : hydrate(keys[0]);
    }

    public static CarrierItinerary findOrCreateCarrierItinerary(String inId, CarrierVisit inOwnerCv) {
        CarrierItinerary itin = findCarrierItinerary(inId);
        if (itin == null) {
            itin = createCarrierItinerary(inId, inOwnerCv);
        }
        return itin;
    }

    public static CarrierItinerary createCarrierItinerary(String inId, CarrierVisit inOwnerCv) {
        CarrierItinerary itin = new CarrierItinerary();
        itin.setItinId(inId);
        itin.setItinOwnerCv(inOwnerCv);
        HibernateApi.getInstance().save(itin);
        return itin;
    }

    /**
     * The list of calls, created empty when the itinerary has none yet.
     */
    public List ensurePointCallList() {
        if (getItinPoints() == null) {
            setItinPoints(new ArrayList());
        }
        return getItinPoints();
    }

    /**
     * Adds a call of the scan code at the end of the itinerary; its call number is the next one at the point.
     */
    public PointCall addCarrierCall(String inPointId, String inScanCode, String[] inDestinationIds) {
        return addCarrierCall(inPointId, null, inScanCode, inDestinationIds, null);
    }

    public PointCall addCarrierCall(String inPointId, String inCallNumber, String inScanCode, String[] inDestinationIds) {
        return addCarrierCall(inPointId, inCallNumber, inScanCode, inDestinationIds, null);
    }

    /**
     * Adds a call at the end of the itinerary.
     *
     * @param inTransitHours the transit time to the call in hours, or null for none (0)
     */
    public PointCall addCarrierCall(String inPointId, String inCallNumber, String inScanCode, String[] inDestinationIds, Double inTransitHours) {
        List calls = ensurePointCallList();
        PointCall call = new PointCall();
        call.setCallItinerary(this);
        call.setCallPoint(findOrCreatePoint(inPointId));
        call.setCallNumber(inCallNumber == null ? getNextCallNumber(inPointId) : inCallNumber);
        call.setCallScanCode(inScanCode);
        call.setCallOrder(Long.valueOf(calls.size()));
        if (inTransitHours != null) {
            call.setCallTransitDuration(inTransitHours);
        }
        HibernateApi.getInstance().save(call);
        call.updateDestinations(inDestinationIds);
        calls.add(call);
        return call;
    }

    /**
     * The routing point of the id; a point not known yet is created at the UN location of its id as place code.
     */
    static RoutingPoint findOrCreatePoint(String inPointId) {
        RoutingPoint point = RoutingPoint.findRoutingPoint(inPointId);
        return point != null ? point : RoutingPoint.createRoutingPoint(inPointId, UnLocCode.findOrCreateUnLocCodeByPlaceCode(inPointId), null);
    }

    /**
     * The number the next call at the point gets: one more than the calls already made there.
     */
    public String getNextCallNumber(String inPointId) {
        int count = 0;
        for (PointCall call : getCalls()) {
            if (call.getCallPoint() != null && call.getCallPoint().getPointId().equals(inPointId)) {
                count++;
            }
        }
        return String.valueOf(count + 1);
    }

    public PointCall getFirstCallInItinerary() {
        List<PointCall> calls = getCalls();
        return calls.isEmpty() ? null : calls.get(0);
    }

    /**
     * True when the itinerary belongs to one carrier visit, deviating from its service's.
     */
    public boolean isDeviant() {
        return getItinOwnerCv() != null;
    }

    public boolean isPointInItinerary(RoutingPoint inPoint) {
        return isPrimaryPoint(inPoint) || isSubPoint(inPoint);
    }

    /**
     * True when a call of the itinerary is made at the point.
     */
    public boolean isPrimaryPoint(RoutingPoint inPoint) {
        for (PointCall call : getCalls()) {
            if (inPoint != null && inPoint.equals(call.getCallPoint())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the point is a destination served from a call of the itinerary.
     */
    public boolean isSubPoint(RoutingPoint inPoint) {
        return primaryPoint(inPoint) != null;
    }

    /**
     * True when the point is a destination served from the call at the given primary point.
     *
     * @param inCv the carrier visit whose deviant itinerary applies, or null for this itinerary
     */
    public boolean isSubPoint(CarrierVisit inCv, RoutingPoint inPrimaryPoint, RoutingPoint inSubPoint) {
        CarrierItinerary itin = this;
        if (inCv != null && inCv.getCvCvd() != null && inCv.getCvCvd().getCvdItinerary() != null) {
            itin = inCv.getCvCvd().getCvdItinerary();
        }
        RoutingPoint primary = itin.primaryPoint(inSubPoint);
        return primary != null && primary.equals(inPrimaryPoint);
    }

    /**
     * The point of the call that serves the given destination, or null.
     */
    public RoutingPoint primaryPoint(RoutingPoint inSubPoint) {
        for (PointCall call : getCalls()) {
            if (inSubPoint != null && call.hasDestination(inSubPoint)) {
                return call.getCallPoint();
            }
        }
        return null;
    }

    /**
     * The calls as value objects, in order.
     */
    public ValueHolder[] getItinCallVaa() {
        List<PointCall> calls = getCalls();
        ValueHolder[] vaa = new ValueHolder[calls.size()];
        for (int i = 0; i < calls.size(); i++) {
            PointCall call = calls.get(i);
            RoutingPoint point = call.getCallPoint();
            ValueObject vao = new ValueObject("PointCall");
            vao.setEntityPrimaryKey(call.getCallGkey());
            vao.setFieldValue(CarrierField.CALL_POINT_ID, point == null ? null : point.getPointId());
            vao.setFieldValue(CarrierField.CALL_PLACE_NAME, point == null || point.getPointUnLoc() == null ? null : point.getPointUnLoc().getUnlocPlaceName());
            vao.setFieldValue(CarrierField.CALL_UNLOC_ID, point == null ? null : point.getPointUnlocId());
            vao.setFieldValue(CarrierField.CALL_NUMBER, call.getCallNumber());
            vao.setFieldValue(CarrierField.CALL_SCAN_CODE, call.getCallScanCode());
            vao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, call.getCallTransitDurationHours());
            vao.setFieldValue(ArgoBizMetafield.CALL_DEST_VAA, call.getCallDestVaa());
            vao.setFieldValue(ArgoBizMetafield.CALL_IS_FIRST_IN_ITINERARY, Boolean.valueOf(i == 0));
            vao.setFieldValue(ArgoBizMetafield.CALL_IS_LAST_IN_ITINERARY, Boolean.valueOf(i == calls.size() - 1));
            vaa[i] = vao;
        }
        return vaa;
    }

    /**
     * Updates the calls from their value objects, in order: the n-th value object updates the
     * n-th call (a call is added when there are more value objects than calls, and calls beyond
     * the last value object are made obsolete). Only the fields present are changed.
     */
    public void updateRoute(ValueHolder[] inCallVaa) {
        List<PointCall> calls = getCalls();
        List points = ensurePointCallList();
        for (int i = 0; i < inCallVaa.length; i++) {
            ValueHolder vao = inCallVaa[i];
            PointCall call;
            if (i < calls.size()) {
                call = calls.get(i);
            } else {
                call = new PointCall();
                call.setCallItinerary(this);
                call.setCallOrder(Long.valueOf(i));
                HibernateApi.getInstance().save(call);
                points.add(call);
            }
            String pointId = (String) vao.getFieldValue(CarrierField.CALL_POINT_ID);
            if (pointId != null) {
                call.setCallPoint(RoutingPoint.findRoutingPoint(pointId));
            }
            if (vao.getFieldValue(CarrierField.CALL_NUMBER) != null) {
                call.setCallNumber((String) vao.getFieldValue(CarrierField.CALL_NUMBER));
            }
            if (vao.getFieldValue(CarrierField.CALL_SCAN_CODE) != null) {
                call.setCallScanCode((String) vao.getFieldValue(CarrierField.CALL_SCAN_CODE));
            }
            Object hours = vao.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
            if (hours instanceof Number) {
                call.setCallTransitDuration(Double.valueOf(((Number) hours).doubleValue()));
            }
            ValueHolder[] destVaa = (ValueHolder[]) vao.getFieldValue(ArgoBizMetafield.CALL_DEST_VAA);
            if (destVaa != null) {
                String[] destIds = new String[destVaa.length];
                for (int d = 0; d < destVaa.length; d++) {
                    destIds[d] = (String) destVaa[d].getFieldValue(CarrierField.DEST_POINT_ID);
                }
                call.updateDestinations(destIds);
            }
        }
        for (int i = inCallVaa.length; i < calls.size(); i++) {
            calls.get(i).setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
            points.remove(calls.get(i));
        }
    }

    /**
     * Makes a copy of this itinerary owned by the carrier visit (its deviant itinerary): the same calls, in the
     * same order, with the same destinations.
     */
    public CarrierItinerary createDeviantCopy(CarrierVisit inOwnerCv) {
        String id = getItinId() + "_" + (inOwnerCv.getCvId() != null ? inOwnerCv.getCvId() : String.valueOf(inOwnerCv.getCvGkey()));
        CarrierItinerary copy = createCarrierItinerary(id, inOwnerCv);
        for (PointCall call : getCalls()) {
            List<String> destIds = new ArrayList<String>();
            if (call.getCallDestinations() != null) {
                for (Object o : call.getCallDestinations()) {
                    RoutingPoint destPoint = ((Destination) o).getDestPoint();
                    if (destPoint != null) {
                        destIds.add(destPoint.getPointId());
                    }
                }
            }
            copy.addCarrierCall(call.getCallPoint() == null ? null : call.getCallPoint().getPointId(), call.getCallNumber(),
                    call.getCallScanCode(), destIds.toArray(new String[destIds.size()]), call.getCallTransitDurationHours());
        }
        return copy;
    }

    /**
     * The call of this itinerary at the same position as the given call has in its own itinerary, or null.
     */
    public PointCall findMatchingCall(PointCall inCall) {
        if (inCall == null || inCall.getCallItinerary() == null) {
            return null;
        }
        if (this.equals(inCall.getCallItinerary())) {
            return inCall;
        }
        int index = inCall.getCallItinerary().getCalls().indexOf(inCall);
        List<PointCall> calls = getCalls();
        return index < 0 || index >= calls.size() ? null : calls.get(index);
    }

    /**
     * Swaps the call with the one before it (up) or after it (down). A call already first (up) or last (down)
     * stays where it is.
     *
     * @return true when the call was moved
     */
    public boolean moveCall(PointCall inCall, boolean inUp) {
        List<PointCall> calls = getCalls();
        int index = calls.indexOf(inCall);
        int other = inUp ? index - 1 : index + 1;
        if (index < 0 || other < 0 || other >= calls.size()) {
            return false;
        }
        PointCall neighbour = calls.get(other);
        List points = ensurePointCallList();
        int pos = points.indexOf(inCall);
        int neighbourPos = points.indexOf(neighbour);
        points.set(pos, neighbour);
        points.set(neighbourPos, inCall);
        Long order = inCall.getCallOrder();
        inCall.setCallOrder(neighbour.getCallOrder());
        neighbour.setCallOrder(order);
        return true;
    }

    /**
     * Takes the calls out of the itinerary (they are made obsolete) and numbers the order of the remaining calls
     * again from 0.
     */
    public void removeCalls(List<PointCall> inCalls) {
        List points = ensurePointCallList();
        for (PointCall call : inCalls) {
            if (call != null && points.contains(call)) {
                call.setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
                points.remove(call);
            }
        }
        List<PointCall> calls = getCalls();
        for (int i = 0; i < calls.size(); i++) {
            calls.get(i).setCallOrder(Long.valueOf(i));
        }
    }

    /**
     * The active calls, in order.
     */
    private List<PointCall> getCalls() {
        List<PointCall> calls = new ArrayList<PointCall>();
        if (getItinPoints() != null) {
            for (Object o : getItinPoints()) {
                PointCall call = (PointCall) o;
                if (call != null && !LifeCycleStateEnum.OBSOLETE.equals(call.getLifeCycleState())) {
                    calls.add(call);
                }
            }
        }
        return calls;
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getItinLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setItinLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.ITIN_ID;
    }
}

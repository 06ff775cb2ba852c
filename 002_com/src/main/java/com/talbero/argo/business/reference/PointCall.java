package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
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
 * A call of an itinerary at a routing point. The transit time to the call is kept in minutes.
 */
public class PointCall extends PointCallHbr implements IObsoleteable {

    public PointCall() {
        setCallLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setCallNumber("0");
        setCallOrder(Long.valueOf(0));
        // a new call is reached without transit time until one is given
        setCallTransitTimeMin(Long.valueOf(0));
        setCallDestinations(new ArrayList());
    }

    public static PointCall hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(PointCall.class, inPrimaryKey);
    }

    /**
     * Deletes the calls that were made obsolete (taken out of their itineraries).
     */
    public static void deleteObsoletePointCalls() {
        DomainQuery dq = QueryUtils.createDomainQuery("PointCall")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE));
        for (Object o : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
            HibernateApi.getInstance().delete(o);
        }
    }

    /**
     * The transit time to the call in hours, or null.
     */
    public Double getCallTransitDurationHours() {
        Long minutes = getCallTransitTimeMin();
        return minutes == null ? null : Double.valueOf(minutes.longValue() / 60.0);
    }

    /**
     * Sets the transit time to the call from a number of hours (rounded to the minute).
     */
    public void setCallTransitDuration(Double inHours) {
        setCallTransitTimeMin(inHours == null ? null : Long.valueOf(Math.round(inHours.doubleValue() * 60.0)));
    }

    /**
     * Makes the points with the given ids (created when not known yet) the destinations of the
     * call, replacing the previous ones.
     */
    public void updateDestinations(String[] inPointIds) {
        List dests = getCallDestinations();
        if (dests == null) {
            dests = new ArrayList();
            setCallDestinations(dests);
        }
        for (Object o : dests) {
            HibernateApi.getInstance().delete(o);
        }
        dests.clear();
        if (inPointIds != null) {
            for (String pointId : inPointIds) {
                Destination dest = new Destination();
                dest.setDestCall(this);
                dest.setDestPoint(CarrierItinerary.findOrCreatePoint(pointId));
                HibernateApi.getInstance().save(dest);
                dests.add(dest);
            }
        }
    }

    /**
     * True when the point is one of the call's destinations.
     */
    public boolean hasDestination(RoutingPoint inPoint) {
        if (getCallDestinations() != null) {
            for (Object o : getCallDestinations()) {
                if (inPoint.equals(((Destination) o).getDestPoint())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The call's destinations as value objects (point id, place name and UN location id).
     */
    public ValueHolder[] getCallDestVaa() {
        List<ValueHolder> vaa = new ArrayList<ValueHolder>();
        if (getCallDestinations() != null) {
            for (Object o : getCallDestinations()) {
                Destination dest = (Destination) o;
                RoutingPoint point = dest.getDestPoint();
                ValueObject vao = new ValueObject("Destination");
                vao.setFieldValue(CarrierField.DEST_POINT_ID, point == null ? null : point.getPointId());
                vao.setFieldValue(CarrierField.DEST_PLACE_NAME, point == null || point.getPointUnLoc() == null ? null : point.getPointUnLoc().getUnlocPlaceName());
                vao.setFieldValue(CarrierField.DEST_UNLOC_ID, point == null ? null : point.getPointUnlocId());
                vaa.add(vao);
            }
        }
        return vaa.toArray(new ValueHolder[vaa.size()]);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getCallLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setCallLifeCycleState(inLifeCycleState);
    }
}

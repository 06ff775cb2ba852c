package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.List;

/**
 * A relay from one facility to another facility of the network.
 */
public class FacilityRelay extends FacilityRelayHbr {

    public FacilityRelay() {
        setFcyrelayIftOnly(Boolean.FALSE);
    }

    /**
     * Finds the relay from the given facility to the facility at the given routing point, or null.
     */
    public static FacilityRelay findFacilityRelay(Facility inFromFacility, RoutingPoint inToPoint) {
        if (inFromFacility == null || inToPoint == null) {
            return null;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("FacilityRelay")
                .addDqPredicate(PredicateFactory.eq(ArgoField.FCYRELAY_FACILITY, inFromFacility.getFcyGkey()));
        List relays = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (Object o : relays) {
            FacilityRelay relay = (FacilityRelay) o;
            Facility to = relay.getFcyrelayToFacility();
            if (to != null && to.getFcyRoutingPoint() != null && inToPoint.equals(to.getFcyRoutingPoint())) {
                return relay;
            }
        }
        return null;
    }
}

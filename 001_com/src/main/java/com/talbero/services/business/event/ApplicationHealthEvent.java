package com.talbero.services.business.event;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.services.ServicesField;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A health event recorded against one ApplicationHealthInstrument. Its applied-to class, primary
 * key and natural key all point back at that instrument.
 */
public class ApplicationHealthEvent extends ApplicationHealthEventHbr implements Serializable, IGlobalScope {

    /**
     * Creates health active event.  does not save this event.
     * @param inInstrument Instrument Object in event
     * @param inInstrumentValue value to set in event
     * @param inCheckTime time to set in event
     * @param inAppliedBy user id or node name for event applied by
     * @param inEventType event type
     * @return created event
     */
    public static ApplicationHealthEvent createHealthEvent(ApplicationHealthInstrument inInstrument, String inInstrumentValue,
                                                  Date inCheckTime, String inAppliedBy, EventType inEventType) {
        ApplicationHealthEvent applicationHealthEvent = new ApplicationHealthEvent();
        applicationHealthEvent.setAheInstrumentValue(inInstrumentValue);
        applicationHealthEvent.setAheCheckTime(inCheckTime);
        applicationHealthEvent.setAheInstrument(inInstrument);
        // The node name comes from the cluster node running this call, not from the instrument.
        // Events for the same instrument created on different nodes therefore carry different
        // names.
        applicationHealthEvent.setAheNodeName(ClusterNodeUtils.getUniqueNodeName());
        // inInstrument is dereferenced from here on, so it must not be null.
        applicationHealthEvent.setEvntAppliedToClass(inInstrument.getLogicalEntityType());
        applicationHealthEvent.setEvntAppliedToPrimaryKey(inInstrument.getAhiGkey());
        applicationHealthEvent.setEvntAppliedToNaturalKey(inInstrument.getHumanReadableKey());
        applicationHealthEvent.setEvntAppliedBy(inAppliedBy);
        applicationHealthEvent.setEvntEventType(inEventType);

        return applicationHealthEvent;
    }

    /**
     * Hydrate against the DB for a particular instance of ApplicationHealthEvent.
     * @param inPrimaryKey - PK of object we want to hydrate.
     * @return ApplicationHealthEvent - the event object we want to hydrate.
     */
    public static ApplicationHealthEvent hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(ApplicationHealthEvent.class, inPrimaryKey);
    }

    public static List<ApplicationHealthEvent> findApplicationHealthEventsByAhiGkey(Serializable inAhiGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthEvent")
                .addDqPredicate(PredicateFactory.eq(ServicesField.AHE_INSTRUMENT, inAhiGkey))
                .addDqOrdering(Ordering.desc(ServicesField.AHE_CHECK_TIME));

        // Results are ordered newest first by check time, matching findHealthEventsForInstrument.
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }
}

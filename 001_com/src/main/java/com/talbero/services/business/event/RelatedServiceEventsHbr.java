/*
 * Holds one link between a RelatedService and an EventType, as built by
 * RelatedService.setRelatedEvents, together with its Long key. Identity follows rseGkey alone:
 * equals matches only the same object or instances sharing a non-null key, and hashCode uses that
 * key or, while it is null, the identity hash. Because unsaved links never equal each other, a
 * HashSet keeps every new link it is given even when two point at the same service and event type.
 */
package com.talbero.services.business.event;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;

/**
 * This is a POJO bean for table that corresponds to RelatedServiceEvents class They
 * represent some of the business data and functions to manipulate the data.
 */

public abstract class RelatedServiceEventsHbr extends HibernatingEntity implements Serializable  {

    @Override
    public Serializable getPrimaryKey() {
        return getRseGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        Object id = getRseGkey();
        if (id == null) {
            return false;
        }

        if (!(other instanceof RelatedServiceEventsHbr)) {
            return false;
        }

        RelatedServiceEventsHbr that = (RelatedServiceEventsHbr) other;
        return id.equals(that.getRseGkey());
    }

    @Override
    public int hashCode() {
        Object id = getRseGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    private Long                            rseGkey;

    /**
     * Back-reference to the owning service; RelatedService sets it on each link it creates.
     */
    private RelatedService                  rseRelatedService;

    private EventType                       rseRelatedServiceEvents;

    public Long getRseGkey() {
        return rseGkey;
    }

    protected void setRseGkey(final Long inRseGkey) {
        rseGkey = inRseGkey;
    }

    public RelatedService getRseRelatedService() {
        return rseRelatedService;
    }

    protected void setRseRelatedService(final RelatedService inRseRelatedService) {
        rseRelatedService = inRseRelatedService;
    }

    public EventType getRseRelatedServiceEvents() {
        return rseRelatedServiceEvents;
    }

    protected void setRseRelatedServiceEvents(final EventType inRseRelatedServiceEvents) {
        rseRelatedServiceEvents = inRseRelatedServiceEvents;
    }

}

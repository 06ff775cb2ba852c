/*
 * Adds to its superclass a toString naming the included event type's id, or null when none is set.
 */
package com.talbero.services.business.event;

/**
 * One event type included in a related service.
 */
@SuppressWarnings("serial")
public class RelatedServiceEvents extends RelatedServiceEventsHbr {

    public RelatedServiceEvents() {
        super();
    }

    @Override
    public String toString() {
        return "RelatedServiceEvents:" + (getRseRelatedServiceEvents() == null ? null : getRseRelatedServiceEvents().getEvnttypeId());
    }
}

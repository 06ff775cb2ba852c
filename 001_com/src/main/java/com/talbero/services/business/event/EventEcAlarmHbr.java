/*
 * Holds the persisted state an event alarm adds to the base alarm: who acknowledged it, when, and
 * which event raised it. The setters are protected, so only subclasses such as EventEcAlarm change
 * these values.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.xps.model.EcAlarm;

import java.io.Serializable;
import java.util.Date;

public abstract class EventEcAlarmHbr extends EcAlarm implements Serializable {

    public String getEventecalarmAcknowledgedBy() {
        return eventecalarmAcknowledgedBy;
    }

    protected void setEventecalarmAcknowledgedBy(String eventecalarmAcknowledgedBy) {
        this.eventecalarmAcknowledgedBy = eventecalarmAcknowledgedBy;
    }

    public Date getEventecalarmAcknowledgedDate() {
        return eventecalarmAcknowledgedDate;
    }

    protected void setEventecalarmAcknowledgedDate(Date eventecalarmAcknowledgedDate) {
        this.eventecalarmAcknowledgedDate = eventecalarmAcknowledgedDate;
    }

    public Event getEventecalarmEvent() {
        return eventecalarmEvent;
    }

    protected void setEventecalarmEvent(Event eventecalarmEvent) {
        this.eventecalarmEvent = eventecalarmEvent;
    }

    private String eventecalarmAcknowledgedBy;
    private Date eventecalarmAcknowledgedDate;
    /**
     * Set by createEventEcAlarm; while it is null, acknowledgeAlarmEvent does nothing.
     */
    private Event eventecalarmEvent;

}

/*
 * Holds the persisted state of a single field change on an event: its generated key, its metafield
 * id, its previous and new values as strings, and the event it belongs to. Identity follows the
 * generated key, so two instances are equal only when both carry the same non-null key, and an
 * unsaved instance equals only itself.
 */
package com.talbero.services.business.event;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent state of a change to a field value recorded for an event.
 */
abstract public class EventFieldChangeHbr extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getEvntfcGkey();
    }

    @Override
    public boolean equals(Object other) {
        // A null key makes equals false even against another instance with a null key, unless it
        // is the same reference.
        if (this == other) return true;
        Object id = getEvntfcGkey();
        if (id == null) return false;
        if ( !( other instanceof EventFieldChangeHbr) ) return false;

        EventFieldChangeHbr that = (EventFieldChangeHbr) other;
        return id.equals( that.getEvntfcGkey() );
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash while the key is null, matching equals, so the hash
        // changes once a key is assigned.
        Object id = getEvntfcGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getEvntfcGkey() {
        return evntfcGkey;
    }

    protected void setEvntfcGkey(Long evntfcGkey) {
        this.evntfcGkey = evntfcGkey;
    }

    public String getEvntfcMetafieldId() {
        return evntfcMetafieldId;
    }

    protected void setEvntfcMetafieldId(String evntfcMetafieldId) {
        this.evntfcMetafieldId = evntfcMetafieldId;
    }

    public String getEvntfcPrevVal() {
        return evntfcPrevVal;
    }

    protected void setEvntfcPrevVal(String evntfcPrevVal) {
        this.evntfcPrevVal = evntfcPrevVal;
    }

    public String getEvntfcNewVal() {
        return evntfcNewVal;
    }

    protected void setEvntfcNewVal(String evntfcNewVal) {
        this.evntfcNewVal = evntfcNewVal;
    }




    public Event getEvntfcEvent() {
        return evntfcEvent;
    }

    protected void setEvntfcEvent(Event evntfcEvent) {
        this.evntfcEvent = evntfcEvent;
    }


    private Long evntfcGkey;
    private String evntfcMetafieldId;
    private String evntfcPrevVal;
    private String evntfcNewVal;
    private Event evntfcEvent;
}

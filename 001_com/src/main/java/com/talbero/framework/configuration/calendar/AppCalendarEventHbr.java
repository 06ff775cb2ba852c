package com.talbero.framework.configuration.calendar;

import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of a calendar event. Equality and hashing rest on the record key alone, so two
 * unsaved events are equal only when they are the same instance.
 */
public abstract class AppCalendarEventHbr extends HibernatingEntity
        implements Serializable {

    private Long           appcalevtGkey;            // Unique record id
    private String         appcalevtName;            // Human readable unique name
    private String         appcalevtDescription;     // Human readable description

    private Date           appcalevtOccurrDateStart; // Start date of event
    private Date           appcalevtRecurrDateEnd;   // End date of event recurrences

    private AppCalendarIntervalEnum appcalevtInterval;  // Interval of recurrence

    private Long            appcalevtScopeLevel;     // NodeLevel of object to which the event is applied to
    private Long            appcalevtScopeGkey;      // GKey of object to which the event is applied to

    private AppCalendarEventType appcalevtType; // Type of event


    /**
     * The record key doubles as the primary key and stays null until it is set.
     */
    public Serializable getPrimaryKey() {
        return getAppcalevtGkey();
    }

    /**
     * Implements an equality check of the object using business key
     *
     * @param thatObject the object to test for equality to this one
     * @return true if business key values are equal otherwise false
     */
    public boolean equals(Object thatObject) {
        if (this == thatObject) return true;
        // Check if id (Long) is populated.
        Object key = getAppcalevtGkey();

        // With no key yet, this event equals only itself, which the identity check above already
        // caught. Another unsaved event with identical fields still compares unequal.
        if (key == null) return false;
        // Subclass instances pass this check too, so an event and any subclass instance holding
        // the same key compare equal.
        if (!(thatObject instanceof AppCalendarEventHbr)) return false;

        AppCalendarEventHbr that = (AppCalendarEventHbr) thatObject;
        return key.equals(that.getAppcalevtGkey());
    }

    /**
     * Hash code value of this object (Using hascode value of the key).
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        Object key = getAppcalevtGkey();
        // Before a key is set, the identity hash is used, so the hash changes once the key is
        // assigned. An unsaved event added to a hash set or map and then given a key may no longer
        // be found there.
        return (key == null) ? System.identityHashCode(this) : key.hashCode();
    }


    // Getters and Setters follow.
    public Long getAppcalevtGkey() {
        return appcalevtGkey;
    }

    public void setAppcalevtGkey(Long inAppcalevtGkey) {
        appcalevtGkey = inAppcalevtGkey;
    }

    public String getAppcalevtName() {
        return appcalevtName;
    }

    public void setAppcalevtName(String inAppcalevtName) {
        appcalevtName = inAppcalevtName;
    }

    public String getAppcalevtDescription() {
        return appcalevtDescription;
    }

    public void setAppcalevtDescription(String inAppcalevtDescription) {
        appcalevtDescription = inAppcalevtDescription;
    }

    public Date getAppcalevtOccurrDateStart() {
        return appcalevtOccurrDateStart;
    }

    public void setAppcalevtOccurrDateStart(Date inAppcalevtOccurrDateStart) {
        appcalevtOccurrDateStart = inAppcalevtOccurrDateStart;
    }

    public Date getAppcalevtRecurrDateEnd() {
        return appcalevtRecurrDateEnd;
    }

    public void setAppcalevtRecurrDateEnd(Date inAppcalevtRecurrDateEnd) {
        appcalevtRecurrDateEnd = inAppcalevtRecurrDateEnd;
    }

    public AppCalendarIntervalEnum getAppcalevtInterval() {
        return appcalevtInterval;
    }

    public void setAppcalevtInterval(AppCalendarIntervalEnum inAppcalevtInterval) {
        appcalevtInterval = inAppcalevtInterval;
    }

    public Long getAppcalevtScopeLevel() {
        return appcalevtScopeLevel;
    }

    public void setAppcalevtScopeLevel(Long inAppcalevtScopeLevel) {
        appcalevtScopeLevel = inAppcalevtScopeLevel;
    }

    public Long getAppcalevtScopeGkey() {
        return appcalevtScopeGkey;
    }

    public void setAppcalevtScopeGkey(Long inAppcalevtScopeGkey) {
        appcalevtScopeGkey = inAppcalevtScopeGkey;
    }

    public AppCalendarEventType getAppcalevtType() {
        return appcalevtType;
    }

    public void setAppcalevtType(AppCalendarEventType inAppcalevtType) {
        appcalevtType = inAppcalevtType;
    }

}

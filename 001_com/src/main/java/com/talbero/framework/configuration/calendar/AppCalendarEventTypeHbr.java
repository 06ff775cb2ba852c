package com.talbero.framework.configuration.calendar;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent fields of an event type. Equality and hashing rest on the record key alone, as in the
 * event class.
 */
public abstract class AppCalendarEventTypeHbr extends HibernatingEntity
        implements Serializable {


    private Long        appcalevttypeGkey;
    private String      appcalevttypeName;
    /**
     * This is a Boolean and may be null on instances not built through the subclass constructors,
     * which default it to false.
     */
    private Boolean     appcalevttypeIsPartialDayEventType;
    private String      appcalevttypeDescription;


    public Serializable getPrimaryKey() {
        return getAppcalevttypeGkey();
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
        Object key = getAppcalevttypeGkey();

        // With no key yet, this type equals only itself, so two unsaved types with the same name
        // are unequal.
        if (key == null) return false;
        if (!(thatObject instanceof com.talbero.framework.configuration.calendar.AppCalendarEventTypeHbr)) return false;

        com.talbero.framework.configuration.calendar.AppCalendarEventTypeHbr that = (com.talbero.framework.configuration.calendar.AppCalendarEventTypeHbr) thatObject;
        return key.equals(that.getAppcalevttypeGkey());
    }

    /**
     * Hash code value of this object (Using hascode value of the key).
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        Object key = getAppcalevttypeGkey();
        // The hash switches from the identity hash to the key's hash once the key is set. An
        // unsaved type kept in a hash set or map may not be found there after its key is assigned.
        return (key == null) ? System.identityHashCode(this) : key.hashCode();
    }


    // Getters and Setters follow.
    public Long getAppcalevttypeGkey() {
        return appcalevttypeGkey;
    }

    public void setAppcalevttypeGkey(Long inAppcalevttypeGkey) {
        appcalevttypeGkey = inAppcalevttypeGkey;
    }

    public String getAppcalevttypeName() {
        return appcalevttypeName;
    }

    public void setAppcalevttypeName(String inAppcalevttypeName) {
        appcalevttypeName = inAppcalevttypeName;
    }

    public Boolean getAppcalevttypeIsPartialDayEventType() {
        return appcalevttypeIsPartialDayEventType;
    }

    public void setAppcalevttypeIsPartialDayEventType(Boolean inAppcalevttypeIsPartialDayEventType) {
        appcalevttypeIsPartialDayEventType = inAppcalevttypeIsPartialDayEventType;
    }

    public String getAppcalevttypeDescription() {
        return appcalevttypeDescription;
    }

    public void setAppcalevttypeDescription(String inAppcalevttypeDescription) {
        appcalevttypeDescription = inAppcalevttypeDescription;
    }

}

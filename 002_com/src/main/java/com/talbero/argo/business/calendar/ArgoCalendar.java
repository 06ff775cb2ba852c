/*
 * Persists a calendar entity with an id, a description, a kind and a default flag, and provides
 * static finders that build domain queries on those fields and run them through the framework's
 * hibernate API. findOrCreateDefaultCalendar builds on findDefaultCalendar and saves a new default
 * calendar when the query finds none. Equality and hashing rest on the generated gkey, so
 * instances compare by identity until a key is assigned.
 */
package com.talbero.argo.business.calendar;

import com.talbero.argo.ArgoCalendarField;
import com.talbero.argo.business.atoms.CalendarTypeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * A calendar of a kind (storage, reefer, ...) that holds the events (holidays, free days, ...) its
 * calculations skip or count. One calendar of each kind is the default one.
 */
public class ArgoCalendar extends HibernatingEntity implements Serializable {

    /**
     * Primary key, returned by getPrimaryKey and used by equals and hashCode.
     */
    private Long argocalGkey;
    private String argocalId;
    private String argocalDescription;
    private CalendarTypeEnum argocalCalendarType;
    /**
     * findDefaultCalendar matches this against Boolean.TRUE; the constructor starts it at FALSE.
     */
    private Boolean argocalIsDefaultCalendar;

    public ArgoCalendar() {
        // New calendars start as non-default, so only findOrCreateDefaultCalendar or an explicit
        // setter call makes one default.
        setArgocalIsDefaultCalendar(Boolean.FALSE);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getArgocalGkey();
    }

    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        // Without a gkey a calendar equals only itself, so two unsaved calendars with the same id
        // are unequal.
        if (argocalGkey == null || !(inOther instanceof ArgoCalendar)) {
            return false;
        }
        return argocalGkey.equals(((ArgoCalendar) inOther).getArgocalGkey());
    }

    public int hashCode() {
        // The hash switches from the identity hash to the gkey hash once a key is set, so a
        // calendar placed in a hash set before saving is looked up under a different hash
        // afterwards.
        return argocalGkey == null ? System.identityHashCode(this) : argocalGkey.hashCode();
    }

    public String getHumanReadableKey() {
        return getArgocalId();
    }

    /**
     * @return the calendar of the id, null if there is none
     */
    public static ArgoCalendar findCalendar(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoCalendar")
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_ID, inId));
        return (ArgoCalendar) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * @return the default calendar of the kind, null if there is none
     */
    public static ArgoCalendar findDefaultCalendar(CalendarTypeEnum inCalendarType) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoCalendar")
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_CALENDAR_TYPE, inCalendarType))
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCAL_IS_DEFAULT_CALENDAR, Boolean.TRUE));
        return (ArgoCalendar) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Finds the default calendar of the kind, creating it (with id "DEFAULT_" + the kind) if there is none.
     */
    public static ArgoCalendar findOrCreateDefaultCalendar(CalendarTypeEnum inCalendarType) {
        ArgoCalendar calendar = findDefaultCalendar(inCalendarType);
        if (calendar == null) {
            calendar = new ArgoCalendar();
            // If the kind's key were STORAGE, the new calendar would get the id DEFAULT_STORAGE
            // and the description Default STORAGE calendar.
            calendar.setArgocalId("DEFAULT_" + inCalendarType.getKey());
            calendar.setArgocalDescription("Default " + inCalendarType.getKey() + " calendar");
            calendar.setArgocalCalendarType(inCalendarType);
            calendar.setArgocalIsDefaultCalendar(Boolean.TRUE);
            // Saved only when the query found no default; otherwise the found calendar is returned
            // unchanged.
            Roastery.getHibernateApi().save(calendar);
        }
        return calendar;
    }

    public Long getArgocalGkey() {
        return argocalGkey;
    }

    /**
     * Protected, unlike the other setters, so only the class, its subclasses and its package can
     * assign the key.
     */
    protected void setArgocalGkey(Long inArgocalGkey) {
        argocalGkey = inArgocalGkey;
    }

    public String getArgocalId() {
        return argocalId;
    }

    public void setArgocalId(String inArgocalId) {
        argocalId = inArgocalId;
    }

    public String getArgocalDescription() {
        return argocalDescription;
    }

    public void setArgocalDescription(String inArgocalDescription) {
        argocalDescription = inArgocalDescription;
    }

    public CalendarTypeEnum getArgocalCalendarType() {
        return argocalCalendarType;
    }

    public void setArgocalCalendarType(CalendarTypeEnum inArgocalCalendarType) {
        argocalCalendarType = inArgocalCalendarType;
    }

    public Boolean getArgocalIsDefaultCalendar() {
        return argocalIsDefaultCalendar;
    }

    public void setArgocalIsDefaultCalendar(Boolean inArgocalIsDefaultCalendar) {
        argocalIsDefaultCalendar = inArgocalIsDefaultCalendar;
    }
}

package com.talbero.services.business.rules;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Holds the persistent state of an event effect: a generated gkey, field order, field name, four
 * Boolean flags, an auto value string and the owning event type. Setters are protected, so only
 * subclasses or code in this package can change the fields. Equality is based on the gkey alone.
 */
public abstract class EventEffectHbr extends HibernatingEntity implements Serializable {
    /**
     * Primary key, also returned by getPrimaryKey. It is null until assigned, and equals depends
     * on it.
     */
    private Long evnteffGkey;
    /**
     * Sort key used when a type's effects are listed in order.
     */
    private Long evnteffFieldOrder;
    /**
     * May be a dotted path; EventEffect resolves it using only the part after the last dot.
     */
    private String evnteffFieldName;
    /**
     * These four flags are Boolean objects and may be null here; the EventEffect constructor sets
     * each one to false.
     */
    private Boolean evnteffIsUpdatable;
    private Boolean evnteffIsRequired;
    private Boolean evnteffIsTraceable;
    private Boolean evnteffIsAutoUpdated;
    /**
     * Kept as a string and resolved on read into an enum constant or an entity's readable key.
     */
    private String evnteffAutoValue;
    /**
     * Owning event type; createEventEffect also adds the effect to that type's effect set.
     */
    private EventType evnteffEventType;

    public Serializable getPrimaryKey() {
        return this.getEvnteffGkey();
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        final Object id = this.getEvnteffGkey();
        // An effect with no gkey equals only itself. Two new effects with the same field name and
        // type are not equal.
        if (id == null) {
            return false;
        }
        // The instanceof check accepts subclasses, so an EventEffect can equal another EventEffect
        // with the same gkey.
        if (!(other instanceof EventEffectHbr)) {
            return false;
        }
        final EventEffectHbr that = (EventEffectHbr)other;
        return id.equals(that.getEvnteffGkey());
    }

    public int hashCode() {
        // The hash code does not depend on the gkey, so it stays the same once a gkey is
        // assigned. An effect put in a hash-based set before that is still found there
        // afterwards.
        return EventEffectHbr.class.hashCode();
    }

    public Long getEvnteffGkey() {
        return this.evnteffGkey;
    }

    protected void setEvnteffGkey(final Long evnteffGkey) {
        this.evnteffGkey = evnteffGkey;
    }

    public Long getEvnteffFieldOrder() {
        return this.evnteffFieldOrder;
    }

    protected void setEvnteffFieldOrder(final Long evnteffFieldOrder) {
        this.evnteffFieldOrder = evnteffFieldOrder;
    }

    public String getEvnteffFieldName() {
        return this.evnteffFieldName;
    }

    protected void setEvnteffFieldName(final String evnteffFieldName) {
        this.evnteffFieldName = evnteffFieldName;
    }

    public Boolean getEvnteffIsUpdatable() {
        return this.evnteffIsUpdatable;
    }

    protected void setEvnteffIsUpdatable(final Boolean evnteffIsUpdatable) {
        this.evnteffIsUpdatable = evnteffIsUpdatable;
    }

    public Boolean getEvnteffIsRequired() {
        return this.evnteffIsRequired;
    }

    protected void setEvnteffIsRequired(final Boolean evnteffIsRequired) {
        this.evnteffIsRequired = evnteffIsRequired;
    }

    public Boolean getEvnteffIsTraceable() {
        return this.evnteffIsTraceable;
    }

    protected void setEvnteffIsTraceable(final Boolean evnteffIsTraceable) {
        this.evnteffIsTraceable = evnteffIsTraceable;
    }

    public Boolean getEvnteffIsAutoUpdated() {
        return this.evnteffIsAutoUpdated;
    }

    protected void setEvnteffIsAutoUpdated(final Boolean evnteffIsAutoUpdated) {
        this.evnteffIsAutoUpdated = evnteffIsAutoUpdated;
    }

    public String getEvnteffAutoValue() {
        return this.evnteffAutoValue;
    }

    protected void setEvnteffAutoValue(final String evnteffAutoValue) {
        this.evnteffAutoValue = evnteffAutoValue;
    }

    public EventType getEvnteffEventType() {
        return this.evnteffEventType;
    }

    protected void setEvnteffEventType(final EventType evnteffEventType) {
        this.evnteffEventType = evnteffEventType;
    }
}

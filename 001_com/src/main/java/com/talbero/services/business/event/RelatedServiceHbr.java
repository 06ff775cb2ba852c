/*
 * Holds the persisted fields of a RelatedService: its name, description, primary EventType,
 * optional SavedPredicate filter, the Complex and Operator stamped at save time, and the set of
 * child event links. Equality and hashing depend only on rsGkey, with object identity used while
 * the key is null, so unsaved services are distinct and their hash changes once a key is assigned.
 * Setters are protected, so changes come through RelatedService or other code in this package.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Set;

/**
 * This is a POJO bean for table that corresponds to RelatedService class They
 * represent some of the business data and functions to manipulate the data.
 */

public abstract class RelatedServiceHbr extends HibernatingEntity implements Serializable  {

    @Override
    public Serializable getPrimaryKey() {
        return getRsGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        Object id = getRsGkey();
        if (id == null) {
            return false;
        }

        if (!(other instanceof RelatedServiceHbr)) {
            return false;
        }

        RelatedServiceHbr that = (RelatedServiceHbr) other;
        return id.equals(that.getRsGkey());
    }

    @Override
    public int hashCode() {
        Object id = getRsGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    private Long                            rsGkey;

    /**
     * RelatedService checks this name for duplicates when it changes, and
     * saveRelatedTerminalServices stores it upper-cased.
     */
    private String                          rsName;

    private String                          rsDescription;

    private EventType                       rsEventType;

    /**
     * Null means the service has no filter, which RelatedService.filterAppliesToEntity treats as
     * applying to every entity.
     */
    private SavedPredicate                  rsFilter;

    private Operator                        rsOperator;

    private Complex                         rsComplex;

    /**
     * Raw Set; RelatedService fills it with RelatedServiceEvents links and reads it back with that
     * element type, and it stays null until first set.
     */
    private Set                             rsRelatedEvents;

    public Long getRsGkey() {
        return rsGkey;
    }

    protected void setRsGkey(final Long inRsGkey) {
        rsGkey = inRsGkey;
    }

    public String getRsName() {
        return rsName;
    }

    protected void setRsName(final String inRsName) {
        rsName = inRsName;
    }

    public String getRsDescription() {
        return rsDescription;
    }

    protected void setRsDescription(final String inRsDescription) {
        rsDescription = inRsDescription;
    }

    public EventType getRsEventType() {
        return rsEventType;
    }

    protected void setRsEventType(final EventType inRsEventType) {
        rsEventType = inRsEventType;
    }

    public SavedPredicate getRsFilter() {
        return rsFilter;
    }

    protected void setRsFilter(final SavedPredicate inRsFilter) {
        rsFilter = inRsFilter;
    }

    public Operator getRsOperator() {
        return rsOperator;
    }

    protected void setRsOperator(final Operator inRsOperator) {
        rsOperator = inRsOperator;
    }

    public Complex getRsComplex() {
        return rsComplex;
    }

    protected void setRsComplex(final Complex inRsComplex) {
        rsComplex = inRsComplex;
    }

    public Set getRsRelatedEvents() {
        return rsRelatedEvents;
    }

    protected void setRsRelatedEvents(final Set inRsRelatedEvents) {
        rsRelatedEvents = inRsRelatedEvents;
    }

}

/*
 * Holds the persisted state of a line port rule and gives it identity through its gkey, which is
 * also its primary key. Setters are protected, so values are set by subclasses such as
 * LinePortRule, while getters are public. Equality and hashing both read the gkey, so two loaded
 * copies of the same row compare equal.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class LinePortRuleHbr extends HibernatingEntity implements Serializable {


    @Override
    public Serializable getPrimaryKey() {
        return getPodruleGkey();
    }

    /**
     * Equivalence assigned on entity equality. This is based on primary key, if available. Without a primary key
     * only identity equality applies.
     *
     * @param that Another object to compare with this.
     * @return Returns true if object equals this one, false otherwise.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // An entity with no gkey yet equals only itself, through the identity check above.
        Object key = getPodruleGkey();
        if (key == null) {
            return false;
        }
        // Any LinePortRuleHbr subclass with the same gkey counts as equal.
        if (!(that instanceof LinePortRuleHbr)) {
            return false;
        }
        LinePortRuleHbr thatEnt = (LinePortRuleHbr) that;
        return key.equals(thatEnt.getPodruleGkey());
    }

    /**
     * Calculate hash code based on primary key. If primary key is null use identity (default) hash code.
     *
     * @return Returns object's hash code.
     */
    @Override
    public int hashCode() {
        Object key = getPodruleGkey();
        // Follows equals: keyed rules hash by gkey and unkeyed ones by identity, so the hash
        // changes once a gkey is assigned.
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }



    /**
     * Returned by getPrimaryKey and read by equals and hashCode.
     */
    private Long podruleGkey;
    /**
     * TRUE means ids must fall inside the ranges, and FALSE means they must fall outside them.
     */
    private Boolean podruleIsRangeUsed;
    /**
     * Serialized SerialRangeSet text. LinePortRule rejects null or empty values in
     * validateChanges.
     */
    private String podruleSerialRanges;
    private Date podruleCreated;
    private String podruleCreator;
    private Date podruleChanged;
    private String podruleChanger;

    /**
     * The line and routing point together identify a rule, and validateChanges requires both.
     */
    private ScopedBizUnit podruleLine;
    private RoutingPoint podruleRoutingPoint;

    public Long getPodruleGkey() {
        return podruleGkey;
    }

    protected void setPodruleGkey(Long inGkey) {
        podruleGkey = inGkey;
    }

    public Boolean getPodruleIsRangeUsed() {
        return podruleIsRangeUsed;
    }

    protected void setPodruleIsRangeUsed(Boolean inUsed) {
        podruleIsRangeUsed = inUsed;
    }

    public String getPodruleSerialRanges() {
        return podruleSerialRanges;
    }

    protected void setPodruleSerialRanges(String inSerials) {
        podruleSerialRanges = inSerials;
    }

    public Date getPodruleCreated() {
        return podruleCreated;
    }

    protected void setPodruleCreated(Date inCreated) {
        podruleCreated = inCreated;
    }

    public String getPodruleCreator() {
        return podruleCreator;
    }

    protected void setPodruleCreator(String inCreator) {
        podruleCreator = inCreator;
    }

    public Date getPodruleChanged() {
        return podruleChanged;
    }

    protected void setPodruleChanged(Date inChanged) {
        podruleChanged = inChanged;
    }

    public String getPodruleChanger() {
        return podruleChanger;
    }

    protected void setPodruleChanger(String inChanger) {
        podruleChanger = inChanger;
    }

    public ScopedBizUnit getPodruleLine() {
        return podruleLine;
    }

    protected void setPodruleLine(ScopedBizUnit inLine) {
        podruleLine = inLine;
    }

    public RoutingPoint getPodruleRoutingPoint() {
        return podruleRoutingPoint;
    }

    protected void setPodruleRoutingPoint(RoutingPoint inRoutingPoint) {
        podruleRoutingPoint = inRoutingPoint;
    }
}

/*
 * Persistent record of one EDI interchange: its interchange number, direction, file name and a set
 * of segments, keyed by its gkey and loaded by key through HibernateApi in hydrate.
 */
package com.talbero.edi.business.entity;

import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * An EDI interchange (file envelope) received or sent, with its segments.
 */
@SuppressWarnings("serial")
public class EdiInterchange extends HibernatingEntity implements Serializable {

    /**
     * Uses the gkey field as the entity key, the value hydrate takes to load an interchange.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdiintGkey();
    }

    public static EdiInterchange hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiInterchange.class, inPrimaryKey);
    }

    private Long ediintGkey;
    /**
     * The interchange number is held as a String, so leading zeros or letters are kept exactly as
     * given.
     */
    private String ediintInterchangeNbr;
    private EdiMessageDirectionEnum ediintDirection;
    private String ediintFileName;
    private Set ediintSegmentSet;

    public Long getEdiintGkey() {
        return ediintGkey;
    }

    /**
     * Protected: only this class, its subclasses and its package can change the key.
     */
    protected void setEdiintGkey(Long inEdiintGkey) {
        ediintGkey = inEdiintGkey;
    }

    public String getEdiintInterchangeNbr() {
        return ediintInterchangeNbr;
    }

    public void setEdiintInterchangeNbr(String inEdiintInterchangeNbr) {
        ediintInterchangeNbr = inEdiintInterchangeNbr;
    }

    public EdiMessageDirectionEnum getEdiintDirection() {
        return ediintDirection;
    }

    public void setEdiintDirection(EdiMessageDirectionEnum inEdiintDirection) {
        ediintDirection = inEdiintDirection;
    }

    public String getEdiintFileName() {
        return ediintFileName;
    }

    public void setEdiintFileName(String inEdiintFileName) {
        ediintFileName = inEdiintFileName;
    }

    /**
     * Returns the raw Set by reference, not a copy, so changes made through it alter this
     * interchange's own collection.
     */
    public Set getEdiintSegmentSet() {
        return ediintSegmentSet;
    }

    public void setEdiintSegmentSet(Set inEdiintSegmentSet) {
        ediintSegmentSet = inEdiintSegmentSet;
    }

}

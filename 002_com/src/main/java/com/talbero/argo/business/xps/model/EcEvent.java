/*
 * Holds one equipment event as a flat persisted record. The yard, equipment, work assignment and
 * unit are stored as plain ids, names and strings rather than as references to other entities, so
 * loading an event loads nothing else. The gkey is the primary key and the basis of equals and
 * hashCode. The timestamp constructor fills in only the time, and every other field is set through
 * its own setter.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.framework.persistence.HibernatingEntity;
import java.io.Serializable;
import java.util.Date;

/**
 * An event reported by the equipment control system about a container handling equipment (a lift, a set down, a
 * status change, ...), kept for a configured time before it is purged.
 */
public class EcEvent extends HibernatingEntity implements Serializable {

    private Long eceventGkey;
    private Date eceventTimestamp;
    /**
     * The yard is held as a Long key, not as a Yard entity.
     */
    private Long eceventYard;
    /**
     * The equipment is held both as an id and as a name, and the setters do not check one against
     * the other.
     */
    private Long eceventCheId;
    private String eceventCheName;
    private String eceventTypeDescription;
    /**
     * The work assignment is held as its gkey number only.
     */
    private Long eceventWorkAssignmentGkey;
    private String eceventUnitIdName;
    private String eceventUnitReference;
    private String eceventMoveKind;
    private String eceventLocId;
    private String eceventPosOperationalPosId;

    /**
     * Leaves every field null, the timestamp included.
     */
    public EcEvent() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getEceventGkey();
    }

    /**
     * Equal only to itself or to an EcEvent with the same non-null gkey; unsaved events with null
     * gkeys are never equal to each other.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getEceventGkey();
        if (pKey == null || !(inOther instanceof EcEvent)) {
            return false;
        }
        return pKey.equals(((EcEvent) inOther).getEceventGkey());
    }

    /**
     * Uses the identity hash while the gkey is null, so the hash changes when the gkey is set.
     */
    public int hashCode() {
        Object pKey = getEceventGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /**
     * An event of the given time.
     */
    public EcEvent(Date inTimestamp) {
        // The Date object is stored by reference, so later changes the caller makes to that Date
        // show up in this event.
        setEceventTimestamp(inTimestamp);
    }

    public String getHumanReadableKey() {
        // String concatenation turns a null part into the text null, so an event with type
        // description Lift and no equipment name shows as Lift null.
        return getEceventTypeDescription() + " " + getEceventCheName();
    }

    public Long getEceventGkey() {
        return eceventGkey;
    }

    public void setEceventGkey(Long inEceventGkey) {
        eceventGkey = inEceventGkey;
    }

    public Date getEceventTimestamp() {
        return eceventTimestamp;
    }

    public void setEceventTimestamp(Date inEceventTimestamp) {
        eceventTimestamp = inEceventTimestamp;
    }

    public Long getEceventYard() {
        return eceventYard;
    }

    public void setEceventYard(Long inEceventYard) {
        eceventYard = inEceventYard;
    }

    public Long getEceventCheId() {
        return eceventCheId;
    }

    public void setEceventCheId(Long inEceventCheId) {
        eceventCheId = inEceventCheId;
    }

    public String getEceventCheName() {
        return eceventCheName;
    }

    public void setEceventCheName(String inEceventCheName) {
        eceventCheName = inEceventCheName;
    }

    public String getEceventTypeDescription() {
        return eceventTypeDescription;
    }

    public void setEceventTypeDescription(String inEceventTypeDescription) {
        eceventTypeDescription = inEceventTypeDescription;
    }

    public Long getEceventWorkAssignmentGkey() {
        return eceventWorkAssignmentGkey;
    }

    public void setEceventWorkAssignmentGkey(Long inEceventWorkAssignmentGkey) {
        eceventWorkAssignmentGkey = inEceventWorkAssignmentGkey;
    }

    public String getEceventUnitIdName() {
        return eceventUnitIdName;
    }

    public void setEceventUnitIdName(String inEceventUnitIdName) {
        eceventUnitIdName = inEceventUnitIdName;
    }

    public String getEceventUnitReference() {
        return eceventUnitReference;
    }

    public void setEceventUnitReference(String inEceventUnitReference) {
        eceventUnitReference = inEceventUnitReference;
    }

    public String getEceventMoveKind() {
        return eceventMoveKind;
    }

    public void setEceventMoveKind(String inEceventMoveKind) {
        eceventMoveKind = inEceventMoveKind;
    }

    public String getEceventLocId() {
        return eceventLocId;
    }

    public void setEceventLocId(String inEceventLocId) {
        eceventLocId = inEceventLocId;
    }

    public String getEceventPosOperationalPosId() {
        return eceventPosOperationalPosId;
    }

    public void setEceventPosOperationalPosId(String inEceventPosOperationalPosId) {
        eceventPosOperationalPosId = inEceventPosOperationalPosId;
    }
}

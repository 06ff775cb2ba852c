/*
 * Holds the location record of one container: its gkey and pkey, a location type, id and slot, an
 * orientation, PDS coordinates and a slot-on-carriage number, read through one interface and
 * written through the other. Each value is stored exactly as passed, null included, and no setter
 * checks or derives anything. Identity rests on the gkey alone: equals and hashCode compare it and
 * ignore every other field. So set the gkey before putting an instance in a hash set or map,
 * because changing it later changes the hash code.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.xps.mediators.IXpeContainerPositionAccessor;
import com.talbero.argo.business.xps.mediators.IXpeContainerPositionMutator;
import com.talbero.community.bento.datatypes.Point3D;

/**
 * Implements both the accessor and the mutator interface, so one object can be handed out
 * read-only or writable depending on the type the caller sees.
 */
public class XpeContainerPosition implements IXpeContainerPositionAccessor, IXpeContainerPositionMutator {

    /**
     * The only field used for equality and hashing; null means the position has no key yet.
     */
    private Long _containerpositionGkey;
    private Long _containerpositionPkey;
    private Character _containerpositionLocType;
    private String _containerpositionLocId;
    private String _containerpositionLocSlot;
    private Long _containerpositionLocOrientation;
    private Point3D _containerLocPdsCoordinates;
    private Long _containerpositionLocSlotOnCarriage;

    /* (non-Javadoc)
      * @see java.lang.Object#equals(java.lang.Object)
      */
    @Override
    public boolean equals(Object inOther) {
        // Lets a position with a null gkey still be equal to itself, which the null check below
        // would otherwise deny.
        if (this == inOther) {
            return true;
        }
        final Object xgkey = getContainerpositionGkey();
        // With a null gkey two distinct positions are never equal, even when every field matches,
        // including both gkeys being null.
        if (null == xgkey) {
            return false;
        }
        // Also rejects a null argument; the type test comes after the gkey test, so its order does
        // not affect the result.
        if (!(inOther instanceof XpeContainerPosition)) {
            return false;
        }
        final XpeContainerPosition that = (XpeContainerPosition) inOther;
        final Object ygkey = that.getContainerpositionGkey();
        // Example: two positions with gkey 42 are equal even if one has slot "A1" and the other
        // "B7".
        return (xgkey.equals(ygkey));
    }

    @Override
    public int hashCode() {
        final Object xgkey = getContainerpositionGkey();
        // The identity hash for a null gkey matches equals, which treats unkeyed objects as equal
        // only to themselves.
        return (null == xgkey) ? System.identityHashCode(this) : xgkey.hashCode();

    }


    /**
     * Get containerposition gkey.
     */
    @Override
    public Long getContainerpositionGkey() {
        return _containerpositionGkey;
    }

    /**
     * Get containerposition pkey.
     */
    @Override
    public Long getContainerpositionPkey() {
        return _containerpositionPkey;
    }

    /**
     * Get containerposition loc type.
     */
    @Override
    public Character getContainerpositionLocType() {
        return _containerpositionLocType;
    }

    /**
     * Get containerposition loc id.
     */
    @Override
    public String getContainerpositionLocId() {
        return _containerpositionLocId;
    }

    /**
     * Get containerposition loc slot.
     */
    @Override
    public String getContainerpositionLocSlot() {
        return _containerpositionLocSlot;
    }

    /**
     * Get containerposition loc orientation.
     */
    @Override
    public Long getContainerpositionLocOrientation() {
        return _containerpositionLocOrientation;
    }

    /**
     * Set containerposition gkey.
     *
     * @param inGkey
     */
    @Override
    public void setContainerpositionGkey(Long inGkey) {
        // Changes both equality and the hash code, so re-keying an object already stored in a
        // hashed collection makes it unreachable there.
        _containerpositionGkey = inGkey;
    }

    /**
     * Set containerposition pkey.
     *
     * @param inPkey
     */
    @Override
    public void setContainerpositionPkey(Long inPkey) {
        _containerpositionPkey = inPkey;
    }

    /**
     * Set containerposition loc type.
     *
     * @param inLocType
     */
    @Override
    public void setContainerpositionLocType(Character inLocType) {
        _containerpositionLocType = inLocType;
    }

    /**
     * Set containerposition loc id.
     *
     * @param inLocId
     */
    @Override
    public void setContainerpositionLocId(String inLocId) {
        _containerpositionLocId = inLocId;
    }

    /**
     * Set containerposition loc slot.
     *
     * @param inLocSlot
     */
    @Override
    public void setContainerpositionLocSlot(String inLocSlot) {
        _containerpositionLocSlot = inLocSlot;
    }

    /**
     * Set containerposition loc orientation.
     *
     * @param inLocOrientation
     */
    @Override
    public void setContainerpositionLocOrientation(Long inLocOrientation) {
        _containerpositionLocOrientation = inLocOrientation;
    }

    /**
     * Get containerpositionLocPdsCoordinates.
     */
    @Override
    public Point3D getContainerpositionLocPdsCoordinates() {
        return _containerLocPdsCoordinates;
    }

    /**
     * Set containerpositionLocPdsCoordinates.
     *
     * @param inContainerLocPdsCoordinates
     */
    @Override
    public void setContainerpositionLocPdsCoordinates(Point3D inContainerLocPdsCoordinates) {
        // Stores the given reference; no copy is made here, so a later change to that Point3D
        // shows through this position.
        _containerLocPdsCoordinates = inContainerLocPdsCoordinates;
    }

    /**
     * Get the value of containerpositionLocSlotOnCarriage.
     */
    @Override
    public Long getContainerpositionLocSlotOnCarriage() {
        return _containerpositionLocSlotOnCarriage;
    }

    /**
     * Set the value of containerpositionLocSlotOnCarriage.
     *
     * @param inContainerpositionLocSlotOnCarriage
     */
    @Override
    public void setContainerpositionLocSlotOnCarriage(Long inContainerpositionLocSlotOnCarriage) {
        _containerpositionLocSlotOnCarriage = inContainerpositionLocSlotOnCarriage;
    }
}

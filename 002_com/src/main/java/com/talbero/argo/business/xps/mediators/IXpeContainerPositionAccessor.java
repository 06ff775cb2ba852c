/*
 * Read-only view of a container position: two Long keys, a location type, id and slot, an
 * orientation, a Point3D coordinate and a carriage slot. Every getter returns an object type, so
 * any of them may return null.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.community.bento.datatypes.Point3D;

/**
 * Read side of the fields that IXpeContainerPositionMutator writes.
 */
public interface IXpeContainerPositionAccessor
{

    public Long getContainerpositionGkey();

    public Long getContainerpositionPkey();

    public Character getContainerpositionLocType();

    public String getContainerpositionLocId();

    public String getContainerpositionLocSlot();

    public Long getContainerpositionLocOrientation();

    public Point3D getContainerpositionLocPdsCoordinates();

    public Long getContainerpositionLocSlotOnCarriage();
}

/*
 * Setters for the eight container position fields, each paired with a getter of
 * IXpeContainerPositionAccessor by name suffix and type, declared in the same order. Every
 * parameter is an object type, so the signatures allow null for any field.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.community.bento.datatypes.Point3D;

/**
 * Write side of the fields read through IXpeContainerPositionAccessor.
 */
public interface IXpeContainerPositionMutator
{

    public void setContainerpositionGkey(Long inGkey);

    public void setContainerpositionPkey(Long inPkey);

    public void setContainerpositionLocType(Character inLocType);

    public void setContainerpositionLocId(String inLocId);

    public void setContainerpositionLocSlot(String inLocSlot);

    public void setContainerpositionLocOrientation(Long inLocOrientation);

    public void setContainerpositionLocPdsCoordinates(Point3D inContainerLocPdsCoordinates);

    public void setContainerpositionLocSlotOnCarriage(Long inContainerpositionLocSlotOnCarriage);
}

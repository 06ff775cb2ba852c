/*
 * Setters for service fields, each matching a getter of IXpeServiceAccessor by suffix except the
 * yard and custom flex field setters, which have no getter there.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.argo.business.model.Yard;

import java.util.List;
import java.util.Map;

/**
 * Write side of the fields read through IXpeServiceAccessor.
 */
public interface IXpeServiceMutator
{

    public void setServiceGkey(Long inServiceGkey);

    public void setServicePkey(Long inServicePkey);

    public void setServiceName(String inServiceName);

    public void setServiceCarrierMode(Long inServiceCarrierMode);

    public void setServiceVisitGkey(Long inVisitGkey);

    public void setServiceVesselRefName(String inVesselRefName);

    public void setServiceYard(Yard inServiceYard);

    /**
     * Port rotation and port symbols are written as raw Lists but read back through
     * IXpeServiceAccessor as String arrays; element types are not checked at compile time.
     */
    public void setServicePortRotation(List inServicePortRotation);

    public void setServicePortSymbol(List inServicePortSymbol);

    public void setCustomFlexFields(Map inCustomFlexFields);
}

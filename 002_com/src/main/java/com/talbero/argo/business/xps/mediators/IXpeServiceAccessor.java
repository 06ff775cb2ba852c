/*
 * Read-only view of a service: two Long keys, a name, port rotation and port symbols as String
 * arrays, a carrier mode, a vessel reference name and a visit key.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeServiceMutator writes.
 */
public interface IXpeServiceAccessor
{

    public Long getServiceGkey();

    public Long getServicePkey();

    public String getServiceName();

    public String[] getServicePortRotation();

    public String[] getServicePortSymbol();

    public Long getServiceCarrierMode();

    public String getServiceVesselRefName();

    public Long getServiceVisitGkey();
}

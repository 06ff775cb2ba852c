/*
 * Server-side binding for the EDI port. Both vessel extract operations return null and read none
 * of their arguments, so callers of this binding get no response object whatever vessel, voyage or
 * planned flag they pass.
 */
package com.talbero.www.services.ediservice;

import com.talbero.edi.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.edi.webservice.types.v1_0.VesselExtractResponseWsType;

import java.rmi.RemoteException;

public class EdiServiceSoapBindingImpl implements EdiServicePort {
    @Override
    public VesselExtractResponseWsType vesselExtract(ScopeCoordinateIdsWsType scopeCoordinateIds, String sessionId, String vesselCode, String vesselEncoding, String voyageNbr) throws RemoteException {
        return null;
    }

    @Override
    public VesselExtractResponseWsType vesselExtractWithPlanned(ScopeCoordinateIdsWsType scopeCoordinateIds, String sessionId, String vesselCode, String vesselEncoding, String voyageNbr, boolean isPlanned) throws RemoteException {
        return null;
    }
}

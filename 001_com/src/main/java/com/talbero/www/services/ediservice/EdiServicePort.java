/*
 * Remote interface with two vessel extract calls, each taking scope coordinates, a session id,
 * vessel code and encoding, and voyage number. The second also takes a planned flag, and both may
 * throw RemoteException.
 */
package com.talbero.www.services.ediservice;

import com.talbero.edi.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.edi.webservice.types.v1_0.VesselExtractResponseWsType;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface EdiServicePort extends Remote {

    VesselExtractResponseWsType vesselExtract(ScopeCoordinateIdsWsType scopeCoordinateIds, String sessionId, String vesselCode, String vesselEncoding, String voyageNbr) throws RemoteException;

    VesselExtractResponseWsType vesselExtractWithPlanned(ScopeCoordinateIdsWsType scopeCoordinateIds, String sessionId, String vesselCode, String vesselEncoding, String voyageNbr, boolean isPlanned) throws RemoteException;
}

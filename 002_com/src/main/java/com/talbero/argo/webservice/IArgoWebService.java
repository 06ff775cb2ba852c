package com.talbero.argo.webservice;

import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;

/**
 * The argo web service: basic and generic invocation of the web service handlers.
 */
public interface IArgoWebService {

    GenericInvokeResponseWsType genericInvoke(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inXml);

    String basicInvoke(String inScopeCoordinateIds, String inXml);

    String invoke(String inScopeCoordinateIds, String inXml, String inHandlerId, String inLocale);
}

package com.talbero.argo.webservice;

import javax.xml.rpc.handler.MessageContext;

/**
 * A web service handler that is handed the message context of the request before it processes it.
 */
public interface ArgoGenericWebserviceMessageContextReceiver {

    void setMessageContext(MessageContext inMessageContext);
}

package com.talbero.framework.webservice.lifecycle;

import org.apache.axis.MessageContext;

/**
 * Access to the web service call being handled: its endpoint, raw SOAP request, operation and
 * credentials, read from the message context set before use.
 */
public interface IWebserviceFrameworkLifecycleSupport {

  String getServiceEndpoint();

  void setServiceEndpoint(String inServiceEndpoint) throws WebserviceLifecycleException;

  /**
   * The SOAP request as received, as text.
   */
  String getRawSoapRequestAsString() throws WebserviceLifecycleException;

  byte[] getRawSoapRequestAsBytes() throws WebserviceLifecycleException;

  String getXsdURISchemaVersion();

  String getXsiURISchemaVersion();

  String getTransportType();

  String getOperationName();

  String getUserName();

  String getPassword();

  MessageContext getAxisMessageContext();

  /**
   * Sets the message context of the call being handled.
   */
  void setAxisMessageContext(javax.xml.rpc.handler.MessageContext inMessageContext);
}

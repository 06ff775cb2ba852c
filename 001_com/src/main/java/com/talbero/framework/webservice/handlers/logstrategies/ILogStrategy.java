package com.talbero.framework.webservice.handlers.logstrategies;

/**
 * Where the SOAP requests and responses of web service calls are logged to.
 */
public interface ILogStrategy {

  void writeRequest(String inSoapRequest);

  void writeResponse(String inSoapResponse);
}

/*
 * Logs each SOAP request and response at info level through this class's log4j logger, with a
 * label and a line break before the message text.
 */
package com.talbero.framework.webservice.handlers.logstrategies;

import org.apache.log4j.Logger;

public class ConsoleLogger implements ILogStrategy {


  private static final Logger LOGGER = Logger.getLogger(ConsoleLogger.class);

  @Override
  public void writeRequest(String inSoapRequest) {
    LOGGER.info("Soap Request:\n" + inSoapRequest);
  }

  @Override
  public void writeResponse(String inSoapResponse) {
    LOGGER.info("Soap Response:\n" + inSoapResponse);
  }


}

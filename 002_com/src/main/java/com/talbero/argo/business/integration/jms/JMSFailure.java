/*
 * Runtime exception that chains a cause and keeps the related JMS message body, readable through
 * getJmsMessageBody.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.framework.util.ChainedRuntimeException;

public class JMSFailure extends ChainedRuntimeException {

  String _jmsMessage;

  public JMSFailure(String inMessage, Throwable inCause, String inJMSMessage) {
    super(inMessage, inCause);
    _jmsMessage = inJMSMessage;
  }

  public String getJmsMessageBody() {
    return _jmsMessage;
  }
}

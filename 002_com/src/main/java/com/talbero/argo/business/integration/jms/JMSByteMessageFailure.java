/*
 * Runtime failure for a JMS message whose getMessage text also carries the cause's stack trace,
 * appended after a colon.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.framework.util.CarinaUtils;

public class JMSByteMessageFailure extends JMSFailure {

  public JMSByteMessageFailure(String inMessage, Throwable inCause, String inJMSMessage) {
    super(inMessage, inCause, inJMSMessage);
  }

  @Override
  public String getMessage() {
    return super.getMessage() + ":" + CarinaUtils.getStackTrace(getCause());
  }
}

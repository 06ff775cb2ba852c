package com.talbero.framework.email;

/**
 * Provides an interface for the user of this component of using it. This class sends email messages
 * via the mail server.
 */
public interface IEmailManager {

  /**
   * This is the bean name under which the email manager is registered.
   */
  public static final String BEAN_ID = "emailManager";

  /**
   * Sends an e-mail notification to an SMTP server
   * @param inEmailMessage the notification detail
   */
  public void sendEmail(IEmailMessage inEmailMessage);

  /**
   * Sends an e-mail notification to an SMTP server
   * @param inEmailMessages the notification details
   */
  public void sendEmail(IEmailMessage[] inEmailMessages);
}

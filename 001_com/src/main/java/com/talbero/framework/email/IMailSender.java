package com.talbero.framework.email;

import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSender;

/**
 * Mail server interface.
 */
public interface IMailSender extends JavaMailSender {

  /**
   * Service locator definition.
   */
  public static final String BEAN_ID = "mailSender";

  /**
   * @param inPort, port for mail server
   */
  void setPort(int inPort);

  /**
   * @param inHost must be an MSA/Authenticated host
   */
  void setHost(String inHost);

  /**
   * @param inProtocol must be smtp/smtps
   */
  void setProtocol(String inProtocol);

  /**
   * Sends the given arrays of email messages.
   *
   * @param inEmailMessages the email messages to send
   * @throws MailException in case of failure when sending the email messages
   */
  void send(IEmailMessage[] inEmailMessages) throws MailException;

}

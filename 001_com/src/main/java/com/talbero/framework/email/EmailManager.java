package com.talbero.framework.email;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.mail.MailException;
import org.springframework.util.Assert;

public final class EmailManager implements InitializingBean, IEmailManager {

  ////////////////////
  // Interface IEmailManager
  ///////////////////

  public void afterPropertiesSet() {
    // Startup fails if no mail sender was injected.
    Assert.notNull(_mailSender, "Unexpected Error: mailSender should not be null");
  }

  /**
   *{@inheritDoc}
   */
  public void sendEmail(IEmailMessage inEmailMessage) {
    // The single message must be an EmailMessage, otherwise this cast throws ClassCastException.
    sendEmail(new EmailMessage[]{(EmailMessage)inEmailMessage});
  }

  /**
   *{@inheritDoc}
   */
  public void sendEmail(IEmailMessage[] inEmailMessages) {
    LOGGER.info("Sending EMail:");

    try {
      _mailSender.send(inEmailMessages);
      LOGGER.info("Email has been sent");
    } catch (MailException mailExeception) {
      // The failure is logged and then re-thrown unchanged, so callers can roll back their
      // transaction.
      LOGGER.error("Unexpected error trying to send the following emails: " + emailLogHelper(inEmailMessages), mailExeception);
      // Re-throw exception so we can be transaction aware (calling function can rollback if necessary)
      throw mailExeception;
    }
  }

  //////////////////////////////
  // Injection Property Setters
  //////////////////////////////

  /**
   * Set the mail sender
   * @param inMailSender  {@link IMailSender} set by Spring injected.
   */
  public void setMailSender(IMailSender inMailSender){
    _mailSender = inMailSender;
  }
  

  //////////////////////////////
  // Helper methods
  /////////////////////////////

  /**
   * Helps to print out the message by rendering this array of email messages to a string. This is a helper method for logging.
   * @return a formated string representing the array of email messages (null for a null or empty array).
   */
  @Nullable
  private String emailLogHelper(IEmailMessage[] inEmailMessages){
    // Returns null when there is nothing to render, so the log shows "null".
    if (inEmailMessages == null || inEmailMessages.length == 0) {
      return null;
    }
    if (inEmailMessages.length == 1) {
      return inEmailMessages[0].toString();
    }
    // For example, two messages a and b render as "{a : b : }".
    StringBuilder emails = new StringBuilder("{");
    for (int i = 0; i < inEmailMessages.length; i++) {
      emails.append(inEmailMessages[i]).append(" : ");
    }
    emails.append("}");
    return emails.toString();
  }

  ///////////////////
  // Instance variables
  ///////////////////
  private IMailSender _mailSender ;

  /////////////
  // Constants
  ////////////
  private static final Logger LOGGER = Logger.getLogger(EmailManager.class);
}

package com.talbero.framework.email;

import com.talbero.framework.portal.UserContext;

import org.springframework.mail.MailMessage;

/**
 * Email messages interface extends the basic email messages
 */
public interface IEmailMessage extends MailMessage {

  /**
   * Service locator definition.
   */
  public static final String BEAN_ID = "emailMessage";

  /**
   * Get UserContext. UserContext is associated with the email and contains the user/sender info.
   * @return UserContext
   */
  UserContext getUserContext();

  /**
   * Set UserContext
   * @param inUserContext UserContext
   */
  void setUserContext(UserContext inUserContext);

  /**
   * Add an email attachment.
   * @param inAttachment item that will be added to the list of attachments.
   */
  void addAttachment(IAttachment inAttachment);

  /**
   * Get the list of attachment for the email.
   * @return list of IAttachment objects (can be <code>null</code>)
   */
  IAttachment[] getAttachments();
}

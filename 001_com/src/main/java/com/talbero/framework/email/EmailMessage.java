package com.talbero.framework.email;

import com.talbero.framework.portal.UserContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.mail.MailMessage;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.util.Assert;

/**
 * This class is not thread-safe.
 */
public final class EmailMessage extends SimpleMailMessage implements IEmailMessage {

  /////////////////////////
  ///       Constructor
  /////////////////////////

  /**
   * Constructor.
   * @param inUserContext the user context associated with the email
   */
  public EmailMessage(UserContext inUserContext) {
    // Each message starts with its own empty attachment list.
    _userContext = inUserContext;
    _attachments = new ArrayList();
  }

  /**
   * Constructor that copies the fields of the given message.
   * @param inUserContext the user context associated with the email
   * @param inEmailMessage the message to copy
   */
  public EmailMessage(UserContext inUserContext, EmailMessage inEmailMessage) {
    // Address fields are copied from the given message. Its attachments and user context are not.
    super(inEmailMessage);
    _userContext = inUserContext;
    _attachments = new ArrayList();
  }

  //////////////////////
  /// IEMailMessage Interface
  //////////////////////

  /**
   *{@inheritDoc}
   */
  public UserContext getUserContext() {
    return _userContext;
  }

  /**
   *{@inheritDoc}
   */
  public void setUserContext(UserContext inUserContext) {
    _userContext = inUserContext;
  }

  /**
   *{@inheritDoc}
   */
  public void setTo(String inToAddress) {
    // A single address is wrapped so it goes through the same validation as an array.
    setTo(new String[]{inToAddress});
  }

  /**
   *{@inheritDoc}
   */
  public void setTo(String[] inToAddresses) {
    validateEmailAdress(inToAddresses);
    super.setTo(inToAddresses);
  }

  /**
   *{@inheritDoc}
   */
  public void setReplyTo(String inReplyTo) {
    EmailUtils.validateEmailAddress(inReplyTo);
    super.setReplyTo(inReplyTo);
  }

  /**
   *{@inheritDoc}
   */
  public void setFrom(String inFrom) {
    EmailUtils.validateEmailAddress(inFrom);
    super.setFrom(inFrom);
  }


  /**
   *{@inheritDoc}
   */
  public void setCc(String inCc){
    setCc(new String[]{inCc});
  }

  /**
   *{@inheritDoc}
   */
  public void setCc(String[] inCc) {
    validateEmailAdress(inCc);
    super.setCc(inCc);
  }

  /**
   *{@inheritDoc}
   */
  public void setBcc(String inBcc) {
    setBcc(new String[]{inBcc});
  }

  /**
   *{@inheritDoc}
   */
  public void setBcc(String[] inBcc) {
    validateEmailAdress(inBcc);
    super.setBcc(inBcc);
  }  
  
  /**
   *{@inheritDoc}
   */
  public void addAttachment(IAttachment inAttachment) {
    _attachments.add(inAttachment);
  }

  /**
   *{@inheritDoc}
   */
  public IAttachment[] getAttachments() {
    // This returns a new array on each call and never returns null. It is empty when nothing was
    // attached.
    return (IAttachment[])_attachments.toArray(new IAttachment[_attachments.size()]);
  }
  
  /**
   * {@inheritDoc}
   */
  public void copyTo(MailMessage inMailMessage) {
    super.copyTo(inMailMessage);
  }

  ////////////////
  // Private Methods
  ////////////////

  /**
   * Validates array of email addresses.
   *
   * @param inEmailAddresses the addresses to validate
   */
  private void validateEmailAdress(String[] inEmailAddresses) {

    // A null array fails with IllegalArgumentException. An empty array passes and sets no
    // addresses.
    Assert.notNull(inEmailAddresses, "Trying to set 'null' email address");
    for (int i = 0; i < inEmailAddresses.length; i++) {
      // Each address is validated in order, and the first invalid one stops the call before
      // anything is stored.
      EmailUtils.validateEmailAddress(inEmailAddresses[i]);
    }
  }

  ////////////////////////
  /// Instance Members
  ///////////////////////
  /** Indicates who "starts" the email. */
  private UserContext _userContext;

  /** List of attachments. */
  private final List _attachments;

}

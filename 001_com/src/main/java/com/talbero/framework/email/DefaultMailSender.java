package com.talbero.framework.email;

import com.talbero.framework.MailServerConfig;
import com.talbero.framework.portal.UserContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.springframework.mail.MailAuthenticationException;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSendException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMailMessage;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.util.StringUtils;

/**
 * DefaultMailSender adds support for adding attachments
 * <p/>
 * Provides the implementation for sending email.
 */
public final class DefaultMailSender extends JavaMailSenderImpl implements IMailSender {

  /**
   * {@inheritDoc}
   */
  public void send(IEmailMessage[] inEmailMessages) throws MailException {
    List mimeMessages = new ArrayList(inEmailMessages.length);

    // Convert all SimpleMailMessage objects to MimeMessage objects.
    for (int i = 0; i < inEmailMessages.length; i++) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Creating new MIME message using the following mail properties: " + inEmailMessages[i]);
      }

      MimeMailMessage message = null;
      IAttachment[] attachments = inEmailMessages[i].getAttachments();
      // EmailMessage always returns an array here, even an empty one, so messages without
      // attachments still take the multipart path.
      if (attachments != null) {
        try {
          // Create an email that supports multiple attachments
          int mimeType = MimeMessageHelper.MULTIPART_MODE_RELATED;
          // Only the first configured value is checked. Any other value keeps multipart/related.
          if ("MULTIPART_MIXED".equals(MailServerConfig.DEFAULT_EMAIL_ATTACHMENT_CONTENT_TYPE.getSettings(inEmailMessages[i].getUserContext())[0])) {
            mimeType = MimeMessageHelper.MULTIPART_MODE_MIXED;
          }

          // The server is configured from this message's user context before the MIME message is
          // created from the sender.
          setMailServerPropertiesFromUserContext((EmailMessage) inEmailMessages[i]);
          MimeMessageHelper messageHelper = new MimeMessageHelper(createMimeMessage(), mimeType);
          message = new MimeMailMessage(messageHelper);
          ((EmailMessage) inEmailMessages[i]).copyTo(message);

          addAttachment(message, attachments);
          if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Adding the following attachments: {" + StringUtils.arrayToCommaDelimitedString(attachments) + "} to email: " + inEmailMessages[i]);
          }
        } catch (MessagingException messagingException) {
          // Failures while building the message abort the whole batch before anything is sent.
          throw new MailSendException("Unable to add the following mail attachments: " + StringUtils.arrayToCommaDelimitedString(attachments), messagingException);
        }
      } else {
        message = new MimeMailMessage(createMimeMessage());
        ((EmailMessage) inEmailMessages[i]).copyTo(message);
      }

      // The MIME message is stored at the same index as its source, because doSend pairs the two
      // arrays by index.
      mimeMessages.add(i, message.getMimeMessage());
    }

    doSend((MimeMessage[]) mimeMessages.toArray(new MimeMessage[mimeMessages.size()]), inEmailMessages);
  }

  /**
   * Add an array of IAttachment objects to a MimeMailMessage object.
   * @param inOutMimeMailMessage the mail message
   * @param inAttachments the attachment to add
   * @throws MessagingException on email errors
   */
  private void addAttachment(MimeMailMessage inOutMimeMailMessage, IAttachment[] inAttachments) throws MessagingException {
    for (int i = 0; (inAttachments != null) && (i < inAttachments.length); i++) {
      // With a blank type, the two-argument overload lets the mail helper derive the type from the
      // attachment name.
      if (!org.apache.commons.lang.StringUtils.isBlank(inAttachments[i].getContentType())) {
        inOutMimeMailMessage.getMimeMessageHelper().addAttachment(inAttachments[i].getAttachmentName(), inAttachments[i].getAttachmentContents(), inAttachments[i].getContentType());
      } else {
        inOutMimeMailMessage.getMimeMessageHelper().addAttachment(inAttachments[i].getAttachmentName(), inAttachments[i].getAttachmentContents());
      }
    }
  }

  /**
   * Set all the mail server properties from the a given mail message UserContext.
   */
  private void setMailServerPropertiesFromUserContext(EmailMessage inEmailMessage) {
    try {
      UserContext userContext = inEmailMessage.getUserContext();

      // Set the mail server config.
      setHost(MailServerConfig.HOST.getSetting(userContext));
      // A non-numeric port throws NumberFormatException, which is wrapped below as a
      // MailSendException.
      setPort(Integer.parseInt(MailServerConfig.PORT.getSetting(userContext)));
      String protocol = MailServerConfig.PROTOCOL.getSetting(inEmailMessage.getUserContext());
      long timeout = MailServerConfig.TIMEOUT.getValue(inEmailMessage.getUserContext());
      Properties props = new Properties();

      // The property names depend on the protocol. For example, "smtps" gives "mail.smtps.timeout"
      // and "mail.smtps.connectiontimeout", both set to the same timeout.
      String readTimeoutProperty = String.format("mail.%s.timeout", protocol);
      String connTimeoutProperty = String.format("mail.%s.connectiontimeout", protocol);

      props.setProperty(readTimeoutProperty, String.valueOf(timeout));
      props.setProperty(connTimeoutProperty, String.valueOf(timeout));
      setProtocol(protocol);

      if ("smtps".equals(protocol)) {// configure and create session for secure SMTP
        setUsername(MailServerConfig.SMTPS_USER.getSetting(inEmailMessage.getUserContext()));
        setPassword(MailServerConfig.SMTPS_PASSWORD.getSetting(inEmailMessage.getUserContext()));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtps.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
        props.put("mail.transport.protocol", "smtps");
      }

      boolean enableStartTLS = MailServerConfig.ENABLE_STARTTLS.isOn(inEmailMessage.getUserContext());
      if (enableStartTLS) {// configure and create session for SMTP with TLS enabled(STARTTLS)
        // A protocol other than smtp is only logged here. STARTTLS properties are still applied.
        if (!protocol.equalsIgnoreCase("smtp")) {
          LOGGER.warn("ENABLE_STARTTLS is set to true. For a TLS connection, protocol must be set to 'smtp'");
        }
        setUsername(MailServerConfig.SMTPS_USER.getSetting(inEmailMessage.getUserContext()));
        setPassword(MailServerConfig.SMTPS_PASSWORD.getSetting(inEmailMessage.getUserContext()));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
      }
      // This replaces the whole property set, so properties from an earlier context do not carry
      // over. These calls change the sender's own fields, which keep this configuration until the
      // next call.
      setJavaMailProperties(props);
      LOGGER.info("Initialized SMTP Mail Server Configuration.");
    } catch (Throwable t) {
      String error = "Initializing the SMTP Mail Server configuration encountered the following error:";
      LOGGER.error(error, t);
      throw new MailSendException(error, t);
    }
  }

  /**
   * Send the given array of MimeMessages in a batch.
   * @param inMimeMessages MimeMessage objects to send.
   * @param inOriginalMessages corresponding original message objects
   * that the MimeMessages have been created from (with same array length
   * and indices as the "mimeMessages" array), if any.
   * @throws org.springframework.mail.MailAuthenticationException if authentication fails
   * @throws org.springframework.mail.MailSendException in case of failure when sending the message
   */
  @SuppressWarnings({"OverlyLongMethod"})
  protected void doSend(MimeMessage[] inMimeMessages, Object[] inOriginalMessages) throws MailException {

    // Each original must be an EmailMessage at the same index as its MIME message, or the cast
    // below fails.
    if (inOriginalMessages == null || inOriginalMessages.length < 0) {
      throw new IllegalArgumentException("inOriginalMessages = " + inOriginalMessages + " can not be null and has to contain at least 1 email message. ");
    }
    Map failedMessages = new HashMap();
    try {
      Transport transport = null;
      try {
        for (int i = 0; i < inMimeMessages.length; i++) {
          // Send email using a new transport object.
          MimeMessage mimeMessage = inMimeMessages[i];
          try {
            // An existing sent date is kept. Only missing ones are stamped.
            if (mimeMessage.getSentDate() == null) {
              mimeMessage.setSentDate(new Date());
            }
            // This updates the headers from the message content before it is sent.
            mimeMessage.saveChanges();

            // The mail server is reconfigured before each send because each message carries its own user context.
            setMailServerPropertiesFromUserContext((EmailMessage) inOriginalMessages[i]);
            transport = getTransport(getSession());
            try {
              transport.connect(getHost(), getPort(), getUsername(), getPassword());
              transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
            } finally {
              transport.close();
            }

          } catch (MessagingException messagingException) {
            // A failed message is recorded and the loop moves on, so one bad recipient or
            // connection does not stop the others.
            failedMessages.put(inOriginalMessages[i], messagingException);
          }
        }
      } finally {
        if (transport != null) {
          transport.close();
        }
      }
    } catch (AuthenticationFailedException authenticationFailedException) {
      throw new MailAuthenticationException(authenticationFailedException);
    } catch (MessagingException messagingException) {
      throw new MailSendException("Mail server connection failed", messagingException);
    }
    if (!failedMessages.isEmpty()) {
      // All per-message failures are reported together, keyed by original message, after every
      // message has been tried.
      throw new MailSendException(failedMessages);
    }
  }

  ///////////////////////
  // Constants
  ///////////////////////
  private static final Logger LOGGER = Logger.getLogger(DefaultMailSender.class);
}

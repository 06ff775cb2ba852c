/*
 * Handles a forgot-password request for the user id held in the command. It looks the user up as
 * the system user and decides whether a self-service reset is allowed. If it is, it stores a
 * generated password and e-mails it to the user. resetPasswordClicked drives the flow and picks
 * one of three dialogs. isResetPasswordAllowed must run first, because it fills the primary key,
 * e-mail address and current password fields that resetPassword reads. Database writes go through
 * submitToDatabase, which relies on the abstract hooks for the system-user request context, logout
 * and dialog display.
 */
package com.talbero.framework.presentation.command;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.email.EmailMessage;
import com.talbero.framework.email.EmailNotification;
import com.talbero.framework.email.EmailUtils;
import com.talbero.framework.email.IEmailMessage;
import com.talbero.framework.email.InvalidEmailAddressException;
import com.talbero.framework.esb.client.ESBClientException;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.security.SecurityField;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.AbstractPasswordManager;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractForgotPasswordCommand extends AbstractBaseCommand {
  public static final String BEAN_ID = "forgotPasswordCommand";


  /**
   * The not-supported dialog shows when the lookup transaction reports an error, the user is
   * unknown, the user authenticates externally, or the user has no e-mail address. The successful
   * dialog shows only when the new password was both stored and dispatched, and the failed dialog
   * in every other case.
   */
  protected void resetPasswordClicked() {
    if (!isResetPasswordAllowed()) {
      displayResetPasswordNotSupportedMessage();
    } else {
      boolean success = resetPassword();
      if (success) {
        displayResetPasswordSuccessfulMessage();
      } else {
        displayResetPasswordFailedMessage();
      }
    }
  }

  /**
   * Attempts to reset the password and send the user his new password with an
   * email.
   *
   * @return <code>true</code> if a new password has been set and the new password has been
   * put into an e-mail that was successfully sent.
   */
  private boolean resetPassword() {
    // The user id and e-mail address arrive as empty strings rather than null. The primary key is
    // null when no user matched. Any of these ends the attempt with false before anything is
    // written.
    String userId = getUserId();
    String emailAddress = getEmailAddress();
    Serializable primaryKey = getUsersPrimaryKeys();

    if (userId.isEmpty() || emailAddress.isEmpty() || primaryKey == null) {
      return false;
    }

    // The address is validated before the password changes, so a malformed address never leaves
    // the user with a password nobody received.
    try {
      EmailUtils.validateEmailAddress(emailAddress);
    } catch (InvalidEmailAddressException inException) {
      LOGGER.warn("The e-mail address [" + emailAddress + "] for the user [" + userId + "] is not a legal e-mail address. The user can't reset their password without the help of an administrator.", inException);
      return false;
    }

    // A missing ESB client is also caught before the database write, so nothing changes unless
    // there is a way to deliver the new password.
    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    if (esbClient == null) {
      LOGGER.error("There is no ESBClient to send an e-mail out on. The user can't reset their password without the help of an administrator.");
      return false;
    }

    // create and set a random password
    String password = SecurityUtils.generateUnencryptedPassword(UserContextUtils.getSystemUserContext());
    // The same generated string is stored as the password field here and later becomes the
    // argument of the e-mail body.
    FieldChanges fieldChanges = new FieldChanges();
    fieldChanges.setFieldChange(SecurityGuiMetafield.BUSER_PASSWORD, password);
    String entityName = "BaseUser";
    BizResponse response = submitToDatabase(entityName, primaryKey, fieldChanges);
    if (response.hasError()) {
      LOGGER.warn("Unable to set a new password for the user [" + userId + "] in the database so the user can't reset his own password.");
      return false;
    }

    // Get the user's e-mail address, from-address and the password subject and message
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    // Subject and body come from the current request's message translator. The body label takes
    // the new password as its only argument.
    String subject = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_SUCCESSFUL_EMAIL_SUBJECT);
    String message = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_SUCCESSFUL_EMAIL_MESSAGE, new String[]{
            password
    });
    // EmailNotification takes an array, so the single message is wrapped in a one-element array.
    // The sender address is read from FORGOT_PASSWORD_FROM_EMAIL under the system user context.
    IEmailMessage[] emailMessages = new EmailMessage[1];
    IEmailMessage email = new EmailMessage(UserContextUtils.getSystemUserContext());
    String emailFrom = FrameworkConfig.FORGOT_PASSWORD_FROM_EMAIL.getSetting(UserContextUtils.getSystemUserContext());
    email.setTo(emailAddress);
    email.setSubject(subject);
    email.setText(message);
    email.setFrom(emailFrom);
    emailMessages[0] = email;
    EmailNotification emailNotification = new EmailNotification(emailMessages);

    // send the e-mail with the generated password
    try {
      // Dispatch is the last step; on ESBClientException the password written above is put back.
      // Every path through the catch returns false: when the revert succeeds, when no previous
      // password was captured, and when the revert fails in the database.
      esbClient.dispatchNotification(EsbConfigurationTypeEnum.SYSTEM, "jms://email.queue?connector=jmsInternalActiveMQ", emailNotification);
    } catch (ESBClientException inException) {
      LOGGER.error("Unable to send an e-mail to [" + emailAddress + "] to the user [" + userId + "]. The password was not reset.", inException);
      // revert the password
      String currentPassword = getCurrentPassword();
      if (currentPassword == null) {
        LOGGER.error("Unable to revert the password just set or revert it. The administrator must be contacted.");
        return false;
      }

      fieldChanges = new FieldChanges();
      fieldChanges.setFieldChange(SecurityGuiMetafield.BUSER_PASSWORD, currentPassword);
      response = submitToDatabase(entityName, primaryKey, fieldChanges);
      if (response.hasError()) {
        LOGGER.error("Unable to reset the original password for the user [" + userId + "] in the database.");
        return false;
      }
      return false;
    }
    return true;
  }

  /**
   * Used to determine if the current user can "Forgot Password"
   *
   * @return <code>true</code> if the current user can reset their password and is on a supported authentication system
   */
  private boolean isResetPasswordAllowed() {
    // Clears the lookup fields first, so values from an earlier click on the same instance cannot
    // carry over when the new user id matches nothing.
    _primaryKey = null;
    setEmailAddress("");
    setCurrentPassword(null);
    final UserContext systemUserContext = UserContextUtils.getSystemUserContext();
    PersistenceTemplatePropagationRequired persistenceTemplate = new PersistenceTemplatePropagationRequired(systemUserContext);
    // Runs the query in a transaction as the system user. If several BaseUser rows share the uid,
    // only the first primary key returned is kept. The loaded user's value object becomes the
    // callback result, which is read back through persistenceTemplate.getResult().
    MessageCollector messageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
        dq.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, getUserId()));

        final Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (gkeys != null && gkeys.length > 0) {
          setUsersPrimaryKeys(gkeys[0]);
          BaseUser user = (BaseUser) HibernateApi.getInstance().get(BaseUser.class, gkeys[0]);
          this.setResult(user.getValueObject());
        }
      }

    });

    // A transaction error counts as not allowed, so the user sees the not-supported dialog rather
    // than the failed one.
    if (messageCollector.hasError()) {
      return false;
    }
    ValueHolder user = (ValueHolder) persistenceTemplate.getResult();
    boolean isAuthExternal = false;
    if (user != null) {
      // EXTERNAL always blocks a reset, and DEFAULT defers to the
      // USER_AUTHENTICATION_METHOD_DEFAULT setting. Any other value, including null, leaves
      // isAuthExternal false. For example, a DEFAULT user is refused when that setting is
      // EXTERNAL.
      final UserAuthenticationMethodEnum userAuthMethod = (UserAuthenticationMethodEnum) user.getFieldValue(SecurityField.BUSER_AUTH_METHOD);
      if (userAuthMethod == UserAuthenticationMethodEnum.EXTERNAL) {
        isAuthExternal = true;
      } else if (userAuthMethod == UserAuthenticationMethodEnum.DEFAULT) {
        isAuthExternal = FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.isSetTo("EXTERNAL", UserContextUtils.getSystemUserContext());
      }

      String eMail = (String) user.getFieldValue(SecurityField.BUSER_E_MAIL);
      this.setEmailAddress(eMail != null ? eMail : "");
      this.setCurrentPassword((String) user.getFieldValue(SecurityField.BUSER_PASSWORD));
    }

    // An unknown user id leaves the address empty, so it is refused here even though
    // isAuthExternal stays false.
    return (!isAuthExternal && !getEmailAddress().isEmpty());
  }

  /**
   * Null is stored as an empty string, and the getter guards again, so getUserId never returns
   * null.
   */
  public void setUserId(@Nullable String inUserId) {
    _userId = inUserId != null ? inUserId : "";
  }

  @NotNull
  public String getUserId() {
    return _userId != null ? _userId : "";
  }

  private void setUsersPrimaryKeys(@NotNull Serializable inPrimaryKey) {
    _primaryKey = inPrimaryKey;
  }

  @Nullable
  private Serializable getUsersPrimaryKeys() {
    return _primaryKey;
  }

  private void setEmailAddress(@Nullable String inEmailAddress) {
    _emailAddress = inEmailAddress != null ? inEmailAddress : "";
  }

  @NotNull
  private String getEmailAddress() {
    return _emailAddress != null ? _emailAddress : "";
  }

  private void setCurrentPassword(@Nullable String inCurrentPassword) {
    _currentPassword = inCurrentPassword;
  }

  private String getCurrentPassword() {
    return _currentPassword;
  }

  private void displayResetPasswordNotSupportedMessage() {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    String message = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_NOT_SUPPORTED, new String[]{getUserId()});
    String title = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_NOT_SUPPORTED_TITLE);

    displayDialogWithMessage(message, title);
  }

  private void displayResetPasswordSuccessfulMessage() {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    String message = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_RESET_SUCCESSFUL, new String[]{getUserId()});
    String title = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_RESET_SUCCESSFUL_TITLE);

    displayDialogWithMessage(message, title);
  }

  private void displayResetPasswordFailedMessage() {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    String message = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_RESET_NOT_SUCCESSFUL, new String[]{getUserId()});
    String title = requestContext.getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_FORGET_PASSWORD_RESET_NOT_SUCCESSFUL_TITLE);

    displayDialogWithMessage(message, title);
  }

  /**
   * Submits the given entity and field changes to the database. Done as a system user.
   *
   * @param inEntityName      The entity to change
   * @param inEntityGkey      The gkey of the entity to change.
   * @param inOutFieldChanges the field changes to submit.
   * @return the BizResponse from submitting the field changes to the database.
   */
  private BizResponse submitToDatabase(@NotNull String inEntityName, @NotNull Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    // The system user is authenticated only when the password manager bean is an
    // AbstractPasswordManager. logoutSystemUser runs after requestUpdate returns.
    final UserContext systemUserContext = UserContextUtils.getSystemUserContext();
    AuthPasswordManager passwordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
    if (passwordManager instanceof AbstractPasswordManager) {
      passwordManager.authenticateSystemUser();
    }
    RequestContext requestContext = getSystemUserRequestContext(systemUserContext);
    CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
    // The update is made under the system-user request context from the subclass, not the caller's
    // context. Failures are read by the caller through hasError on the returned BizResponse.
    BizResponse bizResponse = crudDelegate.requestUpdate(requestContext, inEntityName, inEntityGkey, inOutFieldChanges);
    logoutSystemUser();
    return bizResponse;
  }

  /**
   * Implementations must create or get a RequestContext as the system user.
   *
   * @return a representation of the system user.
   */
  protected abstract RequestContext getSystemUserRequestContext(@NotNull UserContext systemUserContext);

  /**
   * Logs out the system user.
   */
  protected abstract void logoutSystemUser();

  /**
   * Displays a dialog box with the given message and title.
   *
   * @param inMessage The message to display
   * @param inTitle   The title of the dialog box
   */
  protected abstract void displayDialogWithMessage(String inMessage, String inTitle);

  private static final Logger LOGGER = Logger.getLogger(AbstractForgotPasswordCommand.class);

  private String _userId;
  private String _emailAddress;
  /**
   * Holds the password value read from the user record, kept only to restore it if the e-mail
   * cannot be dispatched.
   */
  private String _currentPassword;
  private Serializable _primaryKey;
}

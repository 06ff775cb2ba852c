/*
 * Authenticates users either by username and password or by a pre-authentication token, and ends
 * their sessions on logout. Each authenticate method runs a persistence callback under the system
 * user context. The callback looks up the BaseUser by uid, hands a Spring Security token to the
 * AuthenticationManager, and maps the outcome or the thrown exception to a status and message in a
 * DefaultAuthenticationResponse. Back outside the transaction, a failed response may raise the
 * user's password-failure count. A successful one records the login, registers the new security
 * context with the context manager and publishes a SuccessfulLoginEvent.
 */
package com.talbero.security.authentication;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.DefaultSecureContext;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.authentication.event.LogoutEvent;
import com.talbero.security.authentication.event.SuccessfulLoginEvent;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.AccountExpiredException;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.AuthenticationManager;
import org.springframework.security.CredentialsExpiredException;
import org.springframework.security.DisabledException;
import org.springframework.security.LockedException;
import org.springframework.security.providers.ProviderNotFoundException;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.providers.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.security.ui.digestauth.NonceExpiredException;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * Collaborators arrive through setters. The authentication manager, profile manager and
 * persistent-login manager must be set before authenticate, preauthAuthenticate or logout is
 * called, since each is dereferenced without a null check.
 */
public class AuthPasswordManagerPea extends AbstractPasswordManager {

  /**
   * @param inUsername
   * @param inPassword
   * @return
   */
  @Override
  public IAuthenticationResponse authenticate(String inUsername, String inPassword, IAuthenticationDetails inDetails) {
    // Starts as null so the catch block can tell whether the callback produced a response before
    // the exception; if not, addSystemErrorToResponse builds a new one.
    IAuthenticationResponseMutator response = null;
    try {
      // The callback runs in a transaction under the system user context, since no user is
      // authenticated yet; the MessageCollector that invoke returns is used for logging and for
      // the fallback response below.
      @SuppressWarnings({"unchecked"})
      PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
      LoginPersistenceCallback login = new LoginPersistenceCallback(inUsername, inPassword, inDetails);
      MessageCollector persistenceMessageCollector = cb.invoke(login);
      response = login.getAuthResponse();
      // Null means doInTransaction never reached the point of creating the response, so a
      // SYSTEM_ERROR response is built around the persistence messages instead.
      if (response == null) {
        IAuthenticationResponseMutator failedResponse = new DefaultAuthenticationResponse(persistenceMessageCollector);
        failedResponse.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
        return failedResponse;
      }
      // A failed attempt is logged and passed to doAfterFailedAuthentication for failure counting;
      // no security context is registered and no event is published.
      if (!response.isAuthenticated()) {
        LOGGER.info("AuthenticationException: " + persistenceMessageCollector);
        doAfterFailedAuthentication(response);
        return response;
      }
      // On success the login is recorded first, then the context built in the callback is
      // registered with the context manager, and only then is the SuccessfulLoginEvent published.
      doAfterSuccessfulAuthentication(response);
      ISecurityContext context = response.getSecurityContext();
      getSecurityContextManager().setSecureContext(context);
      getApplicationContext().publishEvent(new SuccessfulLoginEvent(context));
    } catch (Exception e) {
      // Any exception, including one from the post-login steps, turns the response into
      // SYSTEM_ERROR; a response that already said SUCCESS has its status overwritten but keeps
      // its context.
      response = addSystemErrorToResponse(response, e);
    }
    return response;
  }

  /**
   * Follows the same flow as authenticate, but the credential is a token string wrapped in an
   * EPersistentLoginBean and checked through a pre-authenticated token instead of a password.
   */
  @Override
  public IAuthenticationResponse preauthAuthenticate(String inEToken, IAuthenticationDetails inDetails) {
    IAuthenticationResponseMutator response = null;
    try {
      @SuppressWarnings({"unchecked"})
      PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
      EPersistentLoginBean eplBean = new EPersistentLoginBean(inEToken);
      PreAuthPersistenceCallback login = new PreAuthPersistenceCallback(eplBean, inDetails);
      MessageCollector persistenceMessageCollector = cb.invoke(login);
      response = login.getAuthResponse();
      // As in authenticate, a missing response becomes SYSTEM_ERROR, and a response that is not
      // authenticated is logged and counted before returning.
      if (response == null) {
        IAuthenticationResponseMutator failedResponse = new DefaultAuthenticationResponse(persistenceMessageCollector);
        failedResponse.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
        return failedResponse;
      }
      if (!response.isAuthenticated()) {
        LOGGER.info("AuthenticationException: " + persistenceMessageCollector);
        doAfterFailedAuthentication(response);
        return response;
      }
      doAfterSuccessfulAuthentication(response);
      ISecurityContext context = response.getSecurityContext();
      getSecurityContextManager().setSecureContext(context);
      getApplicationContext().publishEvent(new SuccessfulLoginEvent(context));
    } catch (Exception e) {
      response = addSystemErrorToResponse(response, e);
    }
    return response;
  }

  /**
   * Example: an exception thrown before the callback creates a response yields a new response
   * whose fresh collector holds only the system failure; otherwise the existing response keeps its
   * earlier messages and gains the failure.
   */
  private static IAuthenticationResponseMutator addSystemErrorToResponse(IAuthenticationResponseMutator inResponse, Exception inException) {
    if (inResponse == null) {
        inResponse = new DefaultAuthenticationResponse(MessageCollectorFactory.createMessageCollector());
    }
    inResponse.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
    inResponse.getMessageCollector().appendMessage(BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, inException));
    return inResponse;
  }

  /**
   * Runs outside the login transaction under the system user context, and the response's own
   * message collector receives any messages from the increment.
   */
  protected final void doAfterFailedAuthentication(IAuthenticationResponse inResponse) {
      // Count a password failure only for internally authenticated users whose failure was not caused by
      // an inactive account or an expired password.
      if (inResponse.getUserGkey() != null && !inResponse.isAuthExternal() && (AuthenticationStatusEnum.INACTIVE_USER != inResponse.getStatus()) &&
              (AuthenticationStatusEnum.EXPIRED_PASSWORD != inResponse.getStatus())) {
          // Example: an unknown uid gives BAD_USERID with a null gkey, because getUserInfo found
          // no single user, so no failure is counted.
          _userAuthProfileManager.incrementPasswordFailureWithLock(UserContextUtils.getSystemUserContext(), inResponse.getMessageCollector(), inResponse.getUserGkey());
      }
  }

  protected final void doAfterSuccessfulAuthentication(IAuthenticationResponse inResponse) {
    // The gkey comes from getUserInfo and may be null if the uid lookup did not find exactly one
    // user; the call is made regardless.
    _userAuthProfileManager.recordSuccessfulAuthentication(UserContextUtils.getSystemUserContext(), inResponse.getMessageCollector(), inResponse.getUserGkey());
  }

  /**
   * @param inSessionId
   */
  @Override
  public void logout(SecuritySessionID inSessionId) {
    // The context is fetched before super.logout removes it, so the LogoutEvent can still carry
    // it; the event is published before any cleanup.
    ISecurityContext secureContext = getSecurityContextManager().getSecureContext(inSessionId);
    getApplicationContext().publishEvent(new LogoutEvent(secureContext));
    // Remove the persistent login of this session.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // removeSession writes into a local collector that is not read afterwards, so its messages do
    // not reach the caller; the persistent login is removed before the context itself.
    _userAuthPersistentLoginManager.removeSession(UserContextUtils.getSystemUserContext(), mc, inSessionId);
    // Delegates to AbstractPasswordManager, which removes the secure context from the context
    // manager.
    super.logout(inSessionId);
  }

  /**
   * @param inSecureContext
   */
  @Override
  public void logout(ISecurityContext inSecureContext) {
    // Unlike the session-id overload, the event carries the given context directly without looking
    // it up.
    getApplicationContext().publishEvent(new LogoutEvent(inSecureContext));
    // Remove the persistent login of this session.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    SecuritySessionID sessionId = inSecureContext.getSecuritySessionId();
    // A context without a session id only gets the event, with no persistent-login or context
    // removal.
    if (sessionId != null) {
        _userAuthPersistentLoginManager.removeSession(UserContextUtils.getSystemUserContext(), mc, sessionId);
        super.logout(sessionId);
    }
  }

  /**
   * @param inUserAuthProfileManager
   */
  public void setUserAuthProfileManager(IUserAuthenticationProfileBizFacade inUserAuthProfileManager) {
    // Used after each authentication attempt, for failure counting and for recording successful
    // logins.
    _userAuthProfileManager = inUserAuthProfileManager;
  }

  /**
   * Used by both logout overloads to drop the persistent login of a session.
   */
  public void setUserAuthPersistentLoginManager(IUserAuthenticationPersistentLoginBizFacade inUserAuthPersistentLoginManager) {
      _userAuthPersistentLoginManager = inUserAuthPersistentLoginManager;
  }

  /**
   * @param inSecurityDAO
   */
  public void setSecurityDAO(SecurityDAO inSecurityDAO) {
    _securityDAO = inSecurityDAO;
  }

  /**
   * @param inManager
   */
  public void setAuthenticationManager(AuthenticationManager inManager) {
    // Both callbacks call this manager to validate the token built in their constructors.
    _authenticationManager = inManager;
  }

  /**
   * These collaborators are transient, so they are not serialized with this object and must be set
   * again through the setters on any copy restored from a stream.
   */
  private transient IUserAuthenticationProfileBizFacade _userAuthProfileManager;
  private transient IUserAuthenticationPersistentLoginBizFacade _userAuthPersistentLoginManager;
  private transient AuthenticationManager _authenticationManager;
  private transient SecurityDAO _securityDAO;

  /**
   * Shared base for both callbacks. Being static, it cannot reach the outer fields, so the inner
   * subclasses call the authentication manager themselves. Subclass constructors set _userId and
   * _request, and doInTransaction creates _authResponse before calling getUserInfo.
   */
  private abstract static class AuthCallback extends CarinaPersistenceCallback {
    /**
     * Created in doInTransaction. It stays null if the transaction never runs that line, which the
     * outer methods treat as a system error.
     */
    DefaultAuthenticationResponse _authResponse;
    String _userId;
    /**
     * Holds the authenticated token returned by the AuthenticationManager, which is stored in the
     * new security context.
     */
    Authentication _result;
    Authentication _request;

    /**
     * Queries users by uid and loads one only when exactly one gkey matches; with zero or several
     * matches it returns null and leaves the gkey and external flag on the response unset.
     */
    @Nullable
    protected BaseUser getUserInfo() {
      BaseUser user = null;
      DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
      dq.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, _userId));
      Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
      boolean isAuthExternal = false;
      if (gkeys != null && gkeys.length == 1) {
        user = HibernateApi.getInstance().load(BaseUser.class, gkeys[0]);
        _authResponse.setUserGkey(user.getBuserGkey());
        // Example: EXTERNAL gives true, DEFAULT defers to whether the
        // USER_AUTHENTICATION_METHOD_DEFAULT setting is EXTERNAL, and any other method leaves the
        // flag false.
        UserAuthenticationMethodEnum userAuthMethod = user.getBuserAuthMethod();
        if (userAuthMethod == UserAuthenticationMethodEnum.EXTERNAL) {
          isAuthExternal = true;
        } else if (userAuthMethod == UserAuthenticationMethodEnum.DEFAULT) {
          // OK we can't tell just from the user.  Need to check the property.
          isAuthExternal = FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.isSetTo("EXTERNAL", UserContextUtils.getSystemUserContext());
        }
        _authResponse.setAuthExternal(isAuthExternal);
      }
      // The request's details always receive the flag, which is false when no user was found; the
      // subclass constructors set these details from an IAuthenticationDetails, so the cast holds.
      IAuthenticationDetails details = (IAuthenticationDetails)_request.getDetails();
      if (details != null) {
        details.setAuthExternal(isAuthExternal);
      }
      return user;
    }

    public IAuthenticationResponseMutator getAuthResponse() {
      return _authResponse;
    }

  }

  /**
   * Password login wraps the username and password in a UsernamePasswordAuthenticationToken and
   * uses the username as the uid to look up.
   */
  private class LoginPersistenceCallback extends AuthCallback {
    LoginPersistenceCallback(String inUsername, String inPassword, IAuthenticationDetails inDetails) {
      UsernamePasswordAuthenticationToken request = new UsernamePasswordAuthenticationToken(inUsername, inPassword);
      request.setDetails(inDetails);
      _userId = inUsername;
      _request = request;
    }

    @Override
    protected void doInTransaction() {
      // Automatic flushing is turned off, so entities loaded during the lookup are not written
      // back by this transaction.
      getHibernateApi().setFlushMode(FlushMode.NEVER);
      // The response is built on the transaction's bound collector, so messages appended here are
      // held by the response.
      MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
      _authResponse = new DefaultAuthenticationResponse(messageCollector);
      BaseUser user = null;
      try {

        // The user is looked up before authenticating so the gkey and external flag are on the
        // response even when authenticate throws; the error branches and failure counting rely on
        // them.
        user = getUserInfo();

        // Failure arrives as an AuthenticationException subclass, and each is mapped below to a
        // status and message; on return, setSuccess may still set INACTIVE_USER instead of
        // SUCCESS.
        _result = _authenticationManager.authenticate(_request);
        setSuccess(_authResponse, user);
        // Each successful authenticate call builds a fresh session id and secure context, and the
        // context is attached whatever status setSuccess chose.
        SecuritySessionID sessionid = new SecuritySessionID();
        DefaultSecureContext context = DefaultSecureContext.create(sessionid);
        context.setAuthentication(_result);
        _authResponse.setSecurityContext(context);

      } catch (DisabledException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.INACTIVE_USER);
        messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__USER_INACTIVE, null));
      } catch (LockedException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.LOCKED_USER);
        messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__USER_LOCKED, null));
      } catch (ForbiddenIPAddressException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.FORBIDDEN_IP_ADDRESS);
        messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__FORBIDDEN_IP_ADDRESS, null, e.getMessage()));
      } catch (UsernameNotFoundException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.BAD_USERID);
        // External users get the external-failure message; internal users get the generic
        // authentication failure, the same message as the fallback wrong-password branch.
        if (_authResponse.isAuthExternal()) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__EXTERNAL_AUTHENTICATION_FAILURE, null));
        } else {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE, null));
        }
      } catch (CredentialsExpiredException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.EXPIRED_PASSWORD);
        // Example: an internal user with no recorded successful login gets the continue-to-login
        // message, while one who has logged in before gets the plain expired message.
        if (_authResponse.isAuthExternal()) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__EXTERNAL_AUTH_PASSWORD_EXPIRED, null));
        } else if (user != null && user.getBuserAuthenticationProfile().getUsrauthLastSuccessfulLogin() == null) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__EXPIRED_PASSWORD_CONTINUE_TO_LOGIN, null));
        } else {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRED, null));
        }
      } catch (AccountExpiredException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.EXPIRED_ACCOUNT);
        messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__ACCOUNT_EXPIRED, null));
      } catch (ProviderNotFoundException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
        // For external users, the missing provider is reported as an external authentication
        // failure rather than as a system failure.
        if (_authResponse.isAuthExternal()) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__EXTERNAL_AUTHENTICATION_FAILURE, null));
        } else {
          messageCollector.appendMessage(BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e));
        }
      }
      catch (BadExternalCredentialsException e) {
          _authResponse.setStatus(AuthenticationStatusEnum.BAD_PASSWORD);
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE, null));
      }
      catch (AuthenticationException e) {
        // The message text is searched for the listed codes in the order written, and the first
        // match picks the message while the status stays BAD_SEARCH_ACCOUNT; when none match, the
        // status becomes BAD_PASSWORD with the generic failure message.
        String message = e.getMessage();
        _authResponse.setStatus(AuthenticationStatusEnum.BAD_SEARCH_ACCOUNT);
        if (message.contains("525")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_ACCOUNT_NOT_FOUND, null));
        } else if (message.contains("52e")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_BAD_CREDENTIAL, null));
        } else if (message.contains("530")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_LOGIN_TIME_VIOLATION, null));
        } else if (message.contains("531")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_HOST_RESTRICTION_VIOLATION, null));
        } else if (message.contains("532")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_PASS_EXPIRED, null));
        } else if (message.contains("533")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_ACCOUNT_DISABLED, null));
        } else if (message.contains("701")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_ACCOUNT_EXPIRED, null));
        } else if (message.contains("773")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_MUST_RESET_PASS, null));
        } else if (message.contains("775")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_SEARCH_ACCOUNT_LOCKED, null));
        } else if (message.contains("Communication")) {
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__LDAP_COMMUNICATION_PROBLEM, null));
        } else {
          _authResponse.setStatus(AuthenticationStatusEnum.BAD_PASSWORD);
          messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE, null));
        }
      } catch (Exception e) {
        // Any other exception is reported as a system failure, so the callback itself does not
        // throw.
        _authResponse.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
        messageCollector.appendMessage(BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e));
      }
    }
  }

  /**
   * Called after the authentication manager accepts the credentials. The active check runs only
   * when both the user and the collector are present, so with no matched user the status is
   * SUCCESS.
   */
  public void setSuccess(DefaultAuthenticationResponse inResponse, BaseUser inUser) {
    MessageCollector inMessageCollector = inResponse.getMessageCollector();
    // We need to know that the user is in fact active - authentication is just getting us a valid user/password combo.
    if (inUser != null && inMessageCollector != null && !inUser.isUserActive()) {
        inResponse.setStatus(AuthenticationStatusEnum.INACTIVE_USER);
        inMessageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__USER_INACTIVE, null));
    } else
        inResponse.setStatus(AuthenticationStatusEnum.SUCCESS);
  }

  private class PreAuthPersistenceCallback extends AuthCallback {
    PreAuthPersistenceCallback(EPersistentLoginBean inEplBean, IAuthenticationDetails inDetails) {
      // The bean's user id is used only when the bean reports itself valid; otherwise both the uid
      // and the token's principal are null. The bean itself becomes the token's credentials.
      _userId = inEplBean.isValid() ? inEplBean.getUserID() : null;
      PreAuthenticatedAuthenticationToken request = new PreAuthenticatedAuthenticationToken(_userId, inEplBean);
      request.setDetails(inDetails);
      _request = request;
    }

    @Override
    protected void doInTransaction() {
      // Uses the same flush setting and collector setup as the password callback.
      getHibernateApi().setFlushMode(FlushMode.NEVER);
      MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
      _authResponse = new DefaultAuthenticationResponse(messageCollector);
      BaseUser user = null;
      try {
        user = getUserInfo();

        _result = _authenticationManager.authenticate(_request);
        // The status is set straight to SUCCESS, without the setSuccess active-user check used on
        // the password path.
        _authResponse.setStatus(AuthenticationStatusEnum.SUCCESS);
        SecuritySessionID sessionid = new SecuritySessionID();
        DefaultSecureContext context = DefaultSecureContext.create(sessionid);
        context.setAuthentication(_result);
        _authResponse.setSecurityContext(context);


      }  catch (NonceExpiredException e) {
        // NonceExpiredException is an AuthenticationException subclass, so it is caught first; it
        // yields EXPIRED_SSO_TOKEN, while its message key is the same as for any other bad token.
        _authResponse.setStatus(AuthenticationStatusEnum.EXPIRED_SSO_TOKEN);
        messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_SSO_TOKEN, null));
      } catch (AuthenticationException e) {
        _authResponse.setStatus(AuthenticationStatusEnum.BAD_SSO_TOKEN);
        messageCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_SSO_TOKEN, null));
      }  catch (Exception e) {
        _authResponse.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
        messageCollector.appendMessage(BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e));
      }
    }
  }

  /**
   * Both authenticate methods use this logger to log failed attempts at info level.
   */
  private static final Logger LOGGER = Logger.getLogger(AuthPasswordManagerPea.class);
}

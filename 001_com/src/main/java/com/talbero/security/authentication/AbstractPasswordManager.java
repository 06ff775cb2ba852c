package com.talbero.security.authentication;

import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.context.SystemSecureContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * An abstract class for the password manager. Provides common security context management capabilities for
 * <p/>
 * sub-classes such as authentication, log out, remote authentication etc.
 */
public abstract class AbstractPasswordManager implements AuthPasswordManager, ApplicationContextAware {

  /**
   * This method can be used to set an application context while creating an 
   * instance of PasswordManager objects.
   *
   * @param inApplicationContext
   * @throws BeansException
   */
  public void setApplicationContext(ApplicationContext inApplicationContext) throws BeansException {
    // Spring calls this because the class implements ApplicationContextAware; subclasses publish
    // login and logout events through this context.
    _applicationContext = inApplicationContext;
  }

  /**
   * Get the security context manager.
   * @return ISecurityContextManager
   */
  public ISecurityContextManager getSecurityContextManager() {
    // Returns null until setSecurityContextManager has been called.
    return _securityContextManager;
  }

  /**
   * Get the application context.
   * @return ApplicationContext
   */
  public ApplicationContext getApplicationContext() {
    return _applicationContext;
  }

  /**
   * Call setSecureContext with the SystemSecureContext instance.
   *
   * @see SystemSecureContext#getInstance()
   */
  @Override
  public void authenticateSystemUser() {
    // Installs the shared system context in place of an authenticated user's context. No
    // credentials are checked.
    ISecurityContext systemContext = SystemSecureContext.getInstance();
    _securityContextManager.setSecureContext(systemContext);
  }

  /**
   * Logout and remove the secure context. Typically the context should timeout instead of relying on this call, but it can be
   * used to force quick/active termination of a session.
   *
   * @see ISecurityContextManager#removeSecureContext(SecuritySessionID)
   */
  @Override
  public void logout(SecuritySessionID inSessionId) {
    // Subclasses that need the context, for example to publish an event, must look it up before
    // calling this.
    _securityContextManager.removeSecureContext(inSessionId);
  }

  /**
   * Must be injected before any authenticate or logout call, since those calls use this manager
   * directly.
   */
  public void setSecurityContextManager(ISecurityContextManager inSecurityContextManager) {
    _securityContextManager = inSecurityContextManager;
  }

  @SuppressWarnings({"InstanceVariableMayNotBeInitialized", "OverriddenMethod"})
  private ISecurityContextManager _securityContextManager;
  @SuppressWarnings({"InstanceVariableMayNotBeInitialized", "OverriddenMethod"})
  private ApplicationContext _applicationContext;

}

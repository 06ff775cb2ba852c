/*
 * Holds the result of one authentication attempt: the caller-supplied message collector, the
 * resulting security context, a status, the external-auth flag and the user gkey. Setters fill the
 * response in while authentication runs, and isAuthenticated combines three of these values into
 * the final verdict.
 */
package com.talbero.security.authentication;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authentication.context.ISecurityContext;

import java.io.Serializable;

/**
 * This is the actual implementation of IAuthenticationResponse
 */
public class DefaultAuthenticationResponse implements IAuthenticationResponseMutator {

  public DefaultAuthenticationResponse(MessageCollector inMessageCollector) {
    _messageCollector = inMessageCollector;
  }

  @Override
  public MessageCollector getMessageCollector() {
    return _messageCollector;
  }

  @Override
  public boolean isAuthenticated() {
    // All three must hold: a context was set, the status is SUCCESS, and the collector holds no
    // SEVERE message. A SEVERE message added after the status is set to SUCCESS therefore still
    // makes this return false.
    return _context != null
        && (_status == AuthenticationStatusEnum.SUCCESS)
        && !_messageCollector.containsMessageLevel(MessageLevel.SEVERE);
  }

  @Override
  public ISecurityContext getSecurityContext() {
    return _context;
  }

  public void setSecurityContext(ISecurityContext inContext) {
    _context = inContext;
  }

  @Override
  public AuthenticationStatusEnum getStatus() {
    return _status;
  }

  @Override
  public void setStatus(AuthenticationStatusEnum inStatus) {
    _status = inStatus;
  }

  @Override
  public boolean isAuthExternal() {
    return _authExternal;
  }

  @Override
  public void setAuthExternal(boolean inAuthExternal) {
    _authExternal = inAuthExternal;
  }

  @Override
  public Serializable getUserGkey() {
    return _userGkey;
  }

  public void setUserGkey(Serializable inUserGkey) {
    _userGkey = inUserGkey;
  }

  /**
   * Fixed at construction and read on every isAuthenticated call, so the collector passed in must
   * not be null.
   */
  final MessageCollector _messageCollector;
  Serializable _userGkey;
  AuthenticationStatusEnum _status;
  boolean _authExternal;
  ISecurityContext _context;
}

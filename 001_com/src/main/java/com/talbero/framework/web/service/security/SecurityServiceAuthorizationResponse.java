/*
 * Result of an authorization check: an allowed flag plus, for a denial, the UserMessage explaining
 * it. Instances come from the two factory methods, and the public setters can change either value
 * afterwards.
 */
package com.talbero.framework.web.service.security;

import com.talbero.framework.util.internationalization.UserMessage;

import org.jetbrains.annotations.NotNull;

public class SecurityServiceAuthorizationResponse {

  private SecurityServiceAuthorizationResponse(boolean inAllowed) {
    _allowed = inAllowed;
  }

  /**
   * Leaves the reason null.
   */
  public static SecurityServiceAuthorizationResponse createAuthorizationAllowed() {
    return new SecurityServiceAuthorizationResponse(true);
  }

  /**
   * Sets allowed to false and attaches the given reason.
   */
  public static SecurityServiceAuthorizationResponse createFailedAuthorization(@NotNull final UserMessage inReason) {
    SecurityServiceAuthorizationResponse securityCheckResponse = new SecurityServiceAuthorizationResponse(false);
    securityCheckResponse.setReason(inReason);
    return securityCheckResponse;
  }

  /**
   * Package-private, so classes in this package can also read and write these fields directly.
   */
  boolean _allowed;
  UserMessage _reason;

  public boolean isAllowed() {
    return _allowed;
  }

  public void setAllowed(boolean inAllowed) {
    _allowed = inAllowed;
  }

  public UserMessage getReason() {
    return _reason;
  }

  public void setReason(final UserMessage inReason) {
    _reason = inReason;
  }
}

/*
 * Signals bad external credentials; as an AccountStatusException subclass, the password login maps
 * it to BAD_PASSWORD ahead of the generic AuthenticationException branch.
 */
package com.talbero.security.authentication;

import org.springframework.security.AccountStatusException;

public class BadExternalCredentialsException extends AccountStatusException {
  public BadExternalCredentialsException(String msg) {
    super(msg);
  }

  public BadExternalCredentialsException(String msg, Throwable t) {
    super(msg, t);
  }

  public BadExternalCredentialsException(String msg, Object extraInformation) {
    super(msg, extraInformation);
  }
}

/*
 * Checked exception that signals a failed login, with a fixed message.
 */
package com.talbero.security.business;

public class AuthenticationException extends Exception {
  public AuthenticationException() {
    super("Unable to authenticate user. The userid/password combination is not valid.");
  }
}

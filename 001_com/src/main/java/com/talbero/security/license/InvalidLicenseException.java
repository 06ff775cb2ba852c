/*
 * Checked exception, optionally with a message, thrown by license parsing for rejected licenses.
 */
package com.talbero.security.license;

/**
 * @noinspection UnusedDeclaration
 */
public class InvalidLicenseException extends Exception {
  public InvalidLicenseException() {
  }

  public InvalidLicenseException(String inMessage) {
    super(inMessage);
  }
}

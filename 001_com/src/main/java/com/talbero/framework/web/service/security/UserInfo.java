/*
 * Mutable holder of the login details behind a token. PersistedTokenService caches the very
 * instance it is given, so changing one through a setter changes what later cache hits for that
 * token return.
 */
package com.talbero.framework.web.service.security;

/**
 * Login details that stand behind a token, with the user's password as stored (its hash), or, for a
 * user of an external directory, the password that the directory checks.
 */
public class UserInfo {

  private String _username;
  private String _password;
  private String _operatorId;
  private String _complexId;
  private String _facilityId;
  private String _yardId;

  /**
   * The parameter order differs from the order PersistedTokenService stores these values in,
   * facility, username, operator, complex, password and yard, so readers of that list must map
   * each position to the right argument.
   */
  public UserInfo(String inUsername, String inPassword, String inOperatorId, String inComplexId, String inFacilityId,
                  String inYardId) {
    _username = inUsername;
    _password = inPassword;
    _operatorId = inOperatorId;
    _complexId = inComplexId;
    _facilityId = inFacilityId;
    _yardId = inYardId;
  }

  public String getUsername() {
    return _username;
  }

  public void setUsername(String inUsername) {
    this._username = inUsername;
  }

  public String getPassword() {
    return _password;
  }

  public void setPassword(String inPassword) {
    this._password = inPassword;
  }

  public String getOperatorId() {
    return _operatorId;
  }

  public void setOperatorId(String inOperatorId) {
    this._operatorId = inOperatorId;
  }

  public String getComplexId() {
    return _complexId;
  }

  public void setComplexId(String inComplexId) {
    this._complexId = inComplexId;
  }

  public String getFacilityId() {
    return _facilityId;
  }

  public void setFacilityId(String inFacilityId) {
    this._facilityId = inFacilityId;
  }

  public String getYardId() {
    return _yardId;
  }

  public void setYardId(String inYardId) {
    this._yardId = inYardId;
  }
}

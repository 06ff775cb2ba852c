/*
 * Plain holder for a token pair returned to clients; PersistedTokenService fills it and sets the
 * expiry in seconds.
 */
package com.talbero.framework.web.service.security;

public class TokenInfo {

  private String _accessToken;
  /**
   * Stays 0 when PersistedTokenService fails to save the pair.
   */
  private long _expiresIn;
  private String _refreshToken;

  public String getAccessToken() {
    return _accessToken;
  }

  public void setAccessToken(String inAccessToken) {
    this._accessToken = inAccessToken;
  }

  public long getExpiresIn() {
    return _expiresIn;
  }

  public void setExpiresIn(long inExpiresIn) {
    this._expiresIn = inExpiresIn;
  }

  public String getRefreshToken() {
    return _refreshToken;
  }

  public void setRefreshToken(String inRefreshToken) {
    this._refreshToken = inRefreshToken;
  }

}

/*
 * Carries an access token id, its expiry and its privilege names back to callers. hasExpired and
 * getExpiresIn work out the token's time state from the expiry at the moment they are called.
 */
package com.talbero.security.business.sso;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TokenInfo {

  private String _accessToken;
  private Date _expiryTime;
  /**
   * Starts as an empty set, but the setter replaces it with whatever it is given.
   */
  private Set<String> _privileges = new HashSet<>();

  public String getAccessToken() {
    return _accessToken;
  }

  public void setAccessToken(String inAccessToken) {
    _accessToken = inAccessToken;
  }

  public Date getExpiryTime() {
    return _expiryTime;
  }

  public void setExpiryTime(Date inExpiryTime) {
    _expiryTime = inExpiryTime;
  }

  public boolean hasExpired() {
    // A null expiry never counts as expired, and because after() is strict, a token exactly at its
    // expiry instant is not yet expired.
    return _expiryTime != null && new Date().after(_expiryTime);
  }

  public Set<String> getPrivileges() {
    return _privileges;
  }

  public void setPrivileges(Set<String> inPrivileges) {
    _privileges = inPrivileges;
  }

  public long getExpiresIn() {
    long expiresIn = 0L;
    if (_expiryTime != null) {
      // getSeconds floors, so an expiry 90.5 seconds ahead gives 90; a past expiry gives a
      // negative value, which is clamped to zero below.
      expiresIn = Duration.between(Instant.now(), _expiryTime.toInstant()).getSeconds();
      if (expiresIn < 0L) {
        expiresIn = 0L;
      }
    }
    return expiresIn;
  }
}

/*
 * Persistent base for user access tokens that holds the user the token was issued to, which
 * UserAccessToken reads to compute privileges.
 */
package com.talbero.security.business.sso;

import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;

public abstract class UserAccessTokenHbr extends AccessToken implements Serializable {

  private BaseUser utokenUser;

  public BaseUser getUtokenUser() {
    return utokenUser;
  }

  public void setUtokenUser(BaseUser utokenUser) {
    this.utokenUser = utokenUser;
  }
}

/*
 * An access token bound to a user, whose privileges are computed on each call from that user's
 * current roles.
 */
package com.talbero.security.business.sso;

import com.talbero.security.business.user.SecRole;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public class UserAccessToken extends UserAccessTokenHbr {

  private static final long serialVersionUID = 1L;

  @Override
  public Set<String> getPrivileges() {
    Set<SecRole> roleSet = getUtokenUser().getBuserRoleList();
    // This is the union of every role's privilege array: duplicates across roles collapse, and a
    // user with no roles gives an empty set.
    Set<String> privileges = roleSet.stream().flatMap(role -> Arrays.stream(role.getRolePrivileges())).collect(Collectors.toSet());
    return privileges;
  }
}

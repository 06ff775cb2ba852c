/*
 * Treats the fixed id "-system-" and any id in an optional application list as system users.
 */
package com.talbero.security.authorization.system;

import java.util.List;

public final class DefaultSystemUserManager implements ISystemUserManager {

  public DefaultSystemUserManager() {
  }

  public DefaultSystemUserManager(List inApplicationSystemUsers) {
    _applicationSystemUsers = inApplicationSystemUsers;
  }

  public boolean isSystemUser(String inUser) {
    if ("-system-".equals(inUser))
      return true;
    // With the no-argument constructor the list is null, so only the fixed id matches.
    if (_applicationSystemUsers != null && _applicationSystemUsers.contains(inUser))
      return true;

    return false;
  }

  List _applicationSystemUsers;
}

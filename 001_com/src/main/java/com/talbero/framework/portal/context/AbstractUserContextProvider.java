package com.talbero.framework.portal.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * Base of the user context providers: the system user is the user {@link #SYSTEM_UID}, acting at
 * global scope unless other coordinates are given.
 */
public abstract class AbstractUserContextProvider implements IUserContextProvider {

  @Override
  public UserContext getSystemUserContext() {
    return getSystemUserContext(ScopeCoordinates.GLOBAL_SCOPE);
  }

  @Override
  public UserContext getSystemUserContext(ScopeCoordinates inScopeCoordinates) {
    UserContext userContext = createUserContext(null, SYSTEM_UID, inScopeCoordinates);
    userContext.setBroadestAllowedScope(ScopeCoordinates.GLOBAL_SCOPE);
    return userContext;
  }
}

package com.talbero.argo.portal.cache;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.cache.AbstractEntityCacheConfiguration;

public abstract class ArgoAbstractEntityCacheConfiguration extends AbstractEntityCacheConfiguration {

  /**
   * Get the user context to be used for system queries at the given scope.
   *
   * @param inScopeLevel the level of the cache scope
   * @param inScopeGkey the gkey of the desired scope
   *
   */
  @Override
  protected UserContext getSystemUserContext(Long inScopeLevel, Long inScopeGkey) {
    // inScopeLevel must not be null, because unboxing it with intValue would throw a
    // NullPointerException.
    return ContextHelper.getSystemUserContextForScope(ArgoUtils.getScopeEnum(inScopeLevel.intValue()), inScopeGkey);
  }

}

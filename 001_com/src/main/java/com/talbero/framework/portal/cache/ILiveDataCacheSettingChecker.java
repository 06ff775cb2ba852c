package com.talbero.framework.portal.cache;

import com.talbero.framework.portal.UserContext;

/**
 * Tells where the live data cache is switched on.
 */
public interface ILiveDataCacheSettingChecker {

  boolean isLiveDataCacheEnabledForUserScope(UserContext inUserContext);

  boolean isLiveDataCacheEnabledForAnyYardScope();

  boolean isLiveDataCacheEnabledForYardScope(Long inYardGKey);
}

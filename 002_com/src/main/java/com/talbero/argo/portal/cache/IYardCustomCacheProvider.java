package com.talbero.argo.portal.cache;

/**
 * Yard based cache provider for custom caches.
 */
public interface IYardCustomCacheProvider extends IYardBasedCacheProvider {

  /**
   * Unique bean id which may be used for retrieving this bean.
   */
  String BEAN_ID = "yardCustomCacheProvider";

}

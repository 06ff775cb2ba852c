package com.talbero.cache;

import com.talbero.framework.portal.context.PortalApplicationContext;

/**
 * <p>Helper class that defines static methods for accessing the {@link ICacheManagerFactory} and the default
 * {@link com.talbero.cache.ICacheManager} from the application spring context.</p>
 */
public final class Caching {

   private Caching(){

   }

   private static final String CACHE_MANAGER_FACTORY_BEAN_ID = "cacheManagerFactory";

   /**
    * Returns the {@link ICacheManagerFactory} for the application spring context.
    *
    * @return the {@link ICacheManagerFactory} for the application
    */
   public static ICacheManagerFactory getCacheManagerFactory() {
      // Looked up from the Spring context on every call and never held in a field.
      return (ICacheManagerFactory) PortalApplicationContext.getBean(CACHE_MANAGER_FACTORY_BEAN_ID);
   }

   /**
    * Returns the default {@link ICacheManager} for the application.
    *
    * @return the default {@link ICacheManager} for the application
    */
   public static ICacheManager getCacheManager() {
      final ICacheManagerFactory cmFactory = (ICacheManagerFactory) PortalApplicationContext.getBean(CACHE_MANAGER_FACTORY_BEAN_ID);
      // A null argument asks the factory for its default cache manager.
      return cmFactory.getCacheManager(null);
   }
}

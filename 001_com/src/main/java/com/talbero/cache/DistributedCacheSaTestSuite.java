package com.talbero.cache;

import java.util.Set;

import javax.cache.Cache;

/**
 * Runs the shared tests against the cache named CACHE_NAME from the current cache manager.
 */
public class DistributedCacheSaTestSuite extends CachingTestCase {

    public DistributedCacheSaTestSuite( String inS ) {
        super( inS );
    }

    @Override
    protected Cache<String, Set<TestCachedObject>> getObjectCache() {
        ICacheManager cacheManager = Caching.getCacheManager();
        return cacheManager.getCache(CACHE_NAME);
    }

    @Override
    protected boolean cacheCanContainNullValues() {
        // Null values are not expected, so the removal loops do not skip null slots.
        return false;
    }
}

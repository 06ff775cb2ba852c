/*
 * Runs the shared caching tests from CachingTestCase against the replicated cache from the cache
 * manager, allowing null values, and adds a test that cacheExists finds that cache and that
 * removeCache leaves its earlier entry unreadable.
 */
package com.talbero.cache;

import java.util.HashSet;
import java.util.Set;

import javax.cache.Cache;

public class ReplicatedCacheSaTestSuite extends CachingTestCase {
    public ReplicatedCacheSaTestSuite(String inS) {
        super(inS);
    }


    @Override
    protected Cache<String, Set<TestCachedObject>> getObjectCache() {
        ICacheManager cacheManager = Caching.getCacheManager();
        return cacheManager.getReplicatedCache(CACHE_NAME);
    }

    @Override
    protected boolean cacheCanContainNullValues() {
        return true;
    }

    /**
     * A replicated cache is found by cacheExists, and removeCache drops its entries.
     */
    public void testRemoveCacheDropsReplicatedEntries() {
        // The body runs only when checkProviderAvailable returns true; otherwise the test passes
        // without asserting anything.
        if (checkProviderAvailable()) {
            getObjectCache().put("1", new HashSet<TestCachedObject>());
            final ICacheManager cacheManager = Caching.getCacheManager();
            assertTrue("Replicated cache not found", cacheManager.cacheExists(CACHE_NAME));
            assertTrue(cacheManager.removeCache(CACHE_NAME));
            // getObjectCache asks the cache manager again, so this lookup reaches the cache as it
            // is after removal.
            assertFalse("Entry left after removeCache", getObjectCache().containsKey("1"));
        }
    }
}

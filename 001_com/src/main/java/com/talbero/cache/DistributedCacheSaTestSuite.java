/*
 * Runs every CachingTestCase check against the cache named CACHE_NAME from the current cache
 * manager, declares that this cache holds no null values, and adds one entry-processor check on a
 * separate cache.
 */
package com.talbero.cache;

import com.talbero.cache.hazelcast.HazelcastCache;

import java.util.HashSet;
import java.util.Set;

import javax.cache.Cache;

public class DistributedCacheSaTestSuite extends CachingTestCase {

    public DistributedCacheSaTestSuite( String inS ) {
        super( inS );
    }

    @Override
    protected Cache<String, Set<TestCachedObject>> getObjectCache() {
        // Looked up on every call, so each step sees whatever cache the manager holds under that
        // name at that moment.
        ICacheManager cacheManager = Caching.getCacheManager();
        return cacheManager.getCache(CACHE_NAME);
    }

    @Override
    protected boolean cacheCanContainNullValues() {
        // False makes the map-iteration tests dereference every slot value without a null check.
        return false;
    }

    /**
     * After remove, the entry processor sees no value, and the entry is gone once it ends.
     */
    public void testEntryProcessorGetValueAfterRemove() {
        if (checkProviderAvailable()) {
            // A cache of its own, as a replicated cache of CACHE_NAME may be left by another suite.
            final ICacheManager cacheManager = Caching.getCacheManager();
            final HazelcastCache<String, Set<TestCachedObject>> cache = (HazelcastCache<String, Set<TestCachedObject>>) cacheManager.<String, Set<TestCachedObject>>getCache("EntryProcessorTest");
            try {
                cache.put("1", new HashSet<TestCachedObject>());
                Object value = cache.invokeEntryProcessor("1", new Cache.EntryProcessor<String, Set<TestCachedObject>>() {
                    public Object process(Cache.MutableEntry<String, Set<TestCachedObject>> inEntry) {
                        // Removes before reading, so getValue must already reflect the removal
                        // inside the same processor call.
                        inEntry.remove();
                        return inEntry.getValue();
                    }
                });
                assertNull("Removed entry still has a value", value);
                assertFalse(cache.containsKey("1"));
            } finally {
                // Runs even when an assertion fails, so the extra cache does not outlive the test.
                cacheManager.removeCache("EntryProcessorTest");
            }
        }
    }
}

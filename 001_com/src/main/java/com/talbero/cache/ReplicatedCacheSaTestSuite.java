package com.talbero.cache;

import java.util.Set;

import javax.cache.Cache;

/**
 * Runs the shared caching tests against the replicated cache "TestCachedObjectTest". Null values
 * are allowed in this cache.
 */
public class ReplicatedCacheSaTestSuite extends CachingTestCase {
    public ReplicatedCacheSaTestSuite(String inS) {
        super(inS);
    }


    @Override
    protected Cache<String, Set<TestCachedObject>> getObjectCache() {
        ICacheManager cacheManager = Caching.getCacheManager();
        return cacheManager.getReplicatedCache("TestCachedObjectTest");
    }

    @Override
    protected boolean cacheCanContainNullValues() {
        return true;
    }
}

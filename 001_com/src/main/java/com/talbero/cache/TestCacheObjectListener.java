/*
 * Records cache entry events so tests can check later which listener callbacks ran. Created and
 * updated events store the event's key and value in separate maps, removed events store only the
 * key in a set, and expired events are ignored. isEntryOperationCalled switches on an
 * EntryOperation and checks a key, and for created or updated an expected value, against what was
 * recorded. The collections are concurrent, so callbacks may arrive on other threads while a test
 * queries them.
 */
package com.talbero.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.cache.event.CacheEntryEvent;
import javax.cache.event.CacheEntryListenerException;

import org.apache.mina.util.ConcurrentHashSet;

public class TestCacheObjectListener implements ICacheEntryListener<String, Set<TestCachedObject>> {

    @Override
    public void entryCreated(CacheEntryEvent<? extends String, ? extends Set<TestCachedObject>> inEvent) throws CacheEntryListenerException {
        // A later create for the same key overwrites the value recorded earlier, so only the
        // latest value can be matched.
        createdEntries.put(inEvent.getKey(), inEvent.getValue());
    }

    @Override
    public void entryUpdated(CacheEntryEvent<? extends String, ? extends Set<TestCachedObject>> inEvent) throws CacheEntryListenerException {
        updatedEntries.put(inEvent.getKey(), inEvent.getValue());
    }

    @Override
    public void entryRemoved(CacheEntryEvent<? extends String, ? extends Set<TestCachedObject>> inEvent) throws CacheEntryListenerException {
        removedEntries.add(inEvent.getKey());
    }

    @Override
    public void entryExpired(CacheEntryEvent<? extends String, ? extends Set<TestCachedObject>> inEvent) throws CacheEntryListenerException {
    }

    /**
     * Returns true only if the operation was recorded for the key; for created and updated the
     * recorded value must also equal inValue, while for removed inValue is ignored.
     */
    public boolean isEntryOperationCalled(EntryOperation inEntryOperation, String inKey, Set<TestCachedObject> inValue) {
        switch (inEntryOperation) {
            case ENTRY_CREATED:
                return isEntryCreatedCalled(inKey, inValue);
            case ENTRY_UPDATED:
                return isEntryUpdatedCalled(inKey, inValue);
            case ENTRY_REMOVED:
                return isEntryRemovedCalled(inKey);
            default:
                // Reached only by an EntryOperation constant that has no case above.
                throw new IllegalArgumentException("Invalid entry operation: " + inEntryOperation);
        }
    }

    private boolean isEntryCreatedCalled(String inKey, Set<TestCachedObject> inValue) {
        // A null expected value always gives false, whatever was recorded.
        return (inValue != null && inValue.equals(createdEntries.get(inKey)));
    }

    private boolean isEntryUpdatedCalled(String inKey, Set<TestCachedObject> inValue) {
        return (inValue != null && inValue.equals(updatedEntries.get(inKey)));
    }

    private boolean isEntryRemovedCalled(String inKey) {
        return removedEntries.contains(inKey);
    }

    private final Map<String, Set<TestCachedObject>> createdEntries = new ConcurrentHashMap<>();
    private final Map<String, Set<TestCachedObject>> updatedEntries = new ConcurrentHashMap<>();
    private final Set<String> removedEntries = new ConcurrentHashSet<>();


    public enum EntryOperation {
        ENTRY_CREATED,
        ENTRY_UPDATED,
        ENTRY_REMOVED;
    }
}

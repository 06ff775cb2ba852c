/*
 * Abstract JUnit base that runs one set of checks against a JSR-107 style cache that maps String
 * slot names to sets of TestCachedObject. Subclasses supply the cache and say whether it may hold
 * null values. setUp initializes the cache lifecycle service and reads the configured provider
 * library; when a cache manager can be obtained, it empties the cache and creates the slot set and
 * filter, and tearDown removes the named cache again. Most tests first call checkProviderAvailable
 * and pass silently when the configured provider is missing, and they turn a ProviderException
 * into a failure carrying its message. Listener tests register through one shared slot filter and
 * poll the listener for up to ten seconds.
 */
package com.talbero.cache;

import com.talbero.cache.TestCachedObject.ObjectType;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.LogUtils;

import java.security.ProviderException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.cache.Cache;
import javax.cache.event.CacheEntryEvent;
import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import static com.talbero.cache.TestCacheObjectListener.EntryOperation.ENTRY_CREATED;
import static com.talbero.cache.TestCacheObjectListener.EntryOperation.ENTRY_REMOVED;
import static com.talbero.cache.TestCacheObjectListener.EntryOperation.ENTRY_UPDATED;

public abstract class CachingTestCase extends BaseTestCase {

    /**
     * Name of the cache that tearDown removes after each test; subclasses use it to look the cache
     * up.
     */
    protected static final String CACHE_NAME = "TestCachedObjectTest";
    private static final Logger LOGGER = Logger.getLogger(CachingTestCase.class);
    /**
     * Upper bound for the polling loop in assertEntryListenerCalled; a passing check that expects
     * no call waits this full time.
     */
    private static final long TIMEOUT_IN_MILLIS = 10_000;

    /**
     * Configured provider library, set in setUp; checkProviderAvailable compares exception
     * messages against its string form.
     */
    private CacheProviderLibraryEnum _cacheProvider;

    /**
     * One filter shared by every listener registered through addSlotObserver; it reads _slots on
     * each event, so names added later widen it for listeners registered earlier.
     */
    private Filter _slotFilter;
    /**
     * Slot names whose events pass the filter; created in setUp only when a cache manager is
     * available, and grown by updateSlotFilter.
     */
    private Set<String> _slots;

    /**
     * Called afresh by most steps rather than kept in a field; the tests cast its result for
     * unwrap(Map.class) and, when registering listeners, to AbstractHazelcastCache.
     */
    protected abstract Cache<String, Set<TestCachedObject>> getObjectCache();

    /**
     * When true, the loops over the unwrapped map skip null slot values; when false they
     * dereference every value directly.
     */
    protected abstract boolean cacheCanContainNullValues();

    public CachingTestCase( String in ) {
        super( in );
    }

    /**
     * Builds a synchronized sorted set from twelve objects whose numeric arguments are shifted by
     * inKeyOffset, ordered by TestCachedObjectComparator. With offset 12, one WORK_INSTRUCTION is
     * built from 12 + 26 = 38 and "1024", and another from 12 + 240 = 252 and "213"; these match
     * the targets of the removal and update tests. With offset 31 no object is built from 38.
     * Whether all twelve survive depends on how the comparator treats ties, such as the
     * WORK_INSTRUCTION and TBD_UNIT objects that both use inKeyOffset + 24.
     */
    protected static <T extends Set> T populateSet( final long inKeyOffset ) {
        SortedSet<TestCachedObject> innerList =
                Collections.
                        synchronizedSortedSet( new TreeSet< TestCachedObject > ( new TestCachedObjectComparator() ) );

        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 24, "213" ) );
        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 25, "1024" ) );
        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 26, "1024" ) );
        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 240, "213" ) );
        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 241, "10312" ) );

        innerList.add( new TestCachedObject( ObjectType.TBD_UNIT, inKeyOffset + 24, "213" ) );

        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 121, "213" ) );
        innerList.add( new TestCachedObject( ObjectType.UNIT_FACILITY_VISIT, inKeyOffset + 122, "2113" ) );
        innerList.add( new TestCachedObject( ObjectType.UNIT_FACILITY_VISIT, inKeyOffset + 123, "23" ) );
        innerList.add( new TestCachedObject( ObjectType.UNIT_FACILITY_VISIT, inKeyOffset + 21, "13" ) );

        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 1, "113" ) );
        innerList.add( new TestCachedObject( ObjectType.WORK_INSTRUCTION, inKeyOffset + 20, "73" ) );

        // Unchecked cast: the caller's T decides the type, so asking for anything the synchronized
        // sorted set is not fails with ClassCastException at the call site.
        return ((T) innerList);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // INFO is the level the iteration test logs its objects at.
        LogUtils.setLogLevel("com.talbero.cache", Level.INFO);
        // Order matters: the lifecycle service is initialized before any cache manager lookup, and
        // the provider is read before checkProviderAvailable, whose catch branch calls
        // _cacheProvider.toString().
        this.initializeCache();
        setCurrentCacheProvider();
        if ( checkProviderAvailable() ) {
            final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();

            _slots = new HashSet<String>();
            _slotFilter = new SlotFilter();
            // Clears entries left in the cache by an earlier test, so each test starts with no
            // slots stored.
            objectCache.removeAll();
        }
    }

    /**
     * Initializes the cache lifecycle service in standalone faceless mode if it has not been initialized yet.
     */
    private void initializeCache() {
        ILifecycleService cacheLifecycleService = (ILifecycleService) PortalApplicationContext.getBean("cacheLifecycleService");
        if (!cacheLifecycleService.hasInitialized()) {
            cacheLifecycleService.initialize(new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS));
            // The flag is set explicitly after initialize, so later setUp calls in the same JVM
            // take the skip branch.
            cacheLifecycleService.setInitialized(true);
        }
    }

    @Override
    public void tearDown() throws Exception {
        // Skipped when the provider is unavailable, since getting the cache manager would throw
        // again.
        if ( checkProviderAvailable() ) {
            final ICacheManager cacheManager = Caching.getCacheManager();
            cacheManager.removeCache(CACHE_NAME);
        }
        super.tearDown();
    }

    /**
     * Read-modify-write on one slot: take the set stored under "112" or start an empty sorted one,
     * add an object and put the set back; the assertion reads the slot again to show that the put
     * stored the change.
     */
    public void testAddOneElementToValueCollectionOK() {
        try {
            if (checkProviderAvailable()) {
                String slotName = "112";
                final TestCachedObject obj = new TestCachedObject(ObjectType.WORK_INSTRUCTION, 21L, "112.1");
                Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                SortedSet<TestCachedObject> innerList = ((SortedSet<TestCachedObject>) objectCache.get(slotName));

                if (innerList == null) {
                    innerList = (Collections.synchronizedSortedSet(
                            new TreeSet<TestCachedObject>(new TestCachedObjectComparator())));
                }
                innerList.add(obj);
                objectCache.put(slotName, innerList);

                assertTrue("Collection element was not found in cache", objectCache.get(slotName).contains(obj));
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * Runs without checkProviderAvailable or a ProviderException catch, so a missing provider
     * makes this an error rather than a silent pass.
     */
    public void testPutNullKey() {
        final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
        try {
          objectCache.put(null, new HashSet<TestCachedObject>());
          fail("Cache should not allow null as key.");
        } catch (NullPointerException | IllegalArgumentException e) {
          // depending on the implementation either NPE or IAE gets thrown
        }
    }

    /**
     * Same pattern as testPutNullKey, here for a null value under a real key.
     */
    public void testPutNullValue() {
        final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
        try {
            objectCache.put("someKey", null);
            fail("Cache should not allow null as value.");
        } catch (NullPointerException | IllegalArgumentException e) {
          // depending on the implementation either NPE or IAE gets thrown
        }
    }

    /**
     * A removed key must read as absent through both containsKey and get.
     */
    public void testContainsKey() {
        final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
        final String someKey = "someKey";
        objectCache.put(someKey, new HashSet<TestCachedObject>());
        assertTrue(objectCache.containsKey(someKey));

        objectCache.remove(someKey);
        assertCacheBehaviorForRecentlyRemovedKey(someKey);
    }

    /**
     * Puts the empty set first and only then adds to the local set, with no second put. The
     * assertion expects the cache to hold its own copy taken at put time, so the later add must
     * not show up in get.
     */
    public void testAddOneElementToValueCollectionFailure() {
        try {
            if (checkProviderAvailable()) {
                String slotName = "112";
                final TestCachedObject obj = new TestCachedObject(ObjectType.WORK_INSTRUCTION, 21L, "112.1");
                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();

                SortedSet<TestCachedObject> innerList = ((SortedSet<TestCachedObject>) objectCache.get(slotName));
                if (innerList == null) {
                    innerList = (Collections.synchronizedSortedSet(
                            new TreeSet<TestCachedObject>(new TestCachedObjectComparator())));
                    objectCache.put(slotName, innerList);
                }
                innerList.add(obj);

                assertFalse("Collection element should not have been added to cache", objectCache.get(slotName).contains(obj));
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * Stores two slots with putAll and walks one slot's set twice, once with for-each and once
     * with an explicit iterator; both built strings must be equal, since both traverse the same
     * unchanged sorted set.
     */
    public void testIteration() {
        try {
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                final Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                slotData.put( "mySlot31", populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );

                final SortedSet<TestCachedObject> innerList = (SortedSet<TestCachedObject>) objectCache.get( slotName );

                LOGGER.info( "\nIteration using for generics..." );
                StringBuilder iterBuf1 = new StringBuilder( 200 );
                for ( TestCachedObject obj : innerList ) {
                    iterBuf1.append( obj );
                    LOGGER.info( obj );
                }
                LOGGER.info( "\nIteration using iterator..." );
                final Iterator<TestCachedObject> iter = innerList.iterator();
                TestCachedObject obj;
                StringBuilder iterBuf2 = new StringBuilder( 200 );
                while ( iter.hasNext() ) {
                    obj = iter.next();
                    iterBuf2.append( obj );
                    LOGGER.info( obj );
                }
                assertEquals( "Iterations should produce the same results", iterBuf1.toString(), iterBuf2.toString() );
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * The target has the type and arguments of the object populateSet(12) builds from 38 and
     * "1024". The test removes it from the fetched set, puts the set back, and expects a fresh get
     * to lack it.
     */
    public void testObjectRemovalOK() {
        try {
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                slotData.put( "mySlot31", populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );

                SortedSet<TestCachedObject> innerList = (SortedSet<TestCachedObject>) objectCache.get( slotName );

                Iterator<TestCachedObject> iter = innerList.iterator();
                TestCachedObject obj;
                final TestCachedObject targetObj = new TestCachedObject( ObjectType.WORK_INSTRUCTION, 38L, "1024" );
                iter = innerList.iterator();
                boolean removed = false;
                while ( iter.hasNext() ) {
                    obj = iter.next();
                    // Matches on type and key only; break stops at the first match, so at most one
                    // object is removed.
                    if ( obj.getType().equals( targetObj.getType() ) &&
                                 obj.getKey().equals( targetObj.getKey() ) ) {
                        iter.remove();
                        removed = true;
                        break;
                    }
                }

                assertTrue( "Object should have been removed from local list", removed );

                objectCache.put( slotName, innerList );

                assertFalse( "Object should not be present in cache", getObjectCache().get( slotName ).contains( targetObj ) );
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * Same removal as testObjectRemovalOK but with no put back; only the removal from the fetched
     * set is asserted.
     */
    public void testObjectRemovalFailure() {
        try {
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                slotData.put( "mySlot31", populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );

                SortedSet<TestCachedObject> innerList = (SortedSet<TestCachedObject>) objectCache.get( slotName );

                Iterator<TestCachedObject> iter = innerList.iterator();
                TestCachedObject obj;
                final TestCachedObject targetObj = new TestCachedObject( ObjectType.WORK_INSTRUCTION, 38L, "1024" );
                iter = innerList.iterator();
                boolean removed = false;
                while ( iter.hasNext() ) {
                    obj = iter.next();
                    if ( obj.getType().equals( targetObj.getType() ) &&
                                 obj.getKey().equals( targetObj.getKey() ) ) {
                        iter.remove();
                        removed = true;
                        break;
                    }
                }

                assertTrue( "Object should have been removed from local list", removed );
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * Searches every slot through the Map view from unwrap(Map.class), removes the target from the
     * first slot holding it, and puts that slot's set back under its key. Only mySlot112 holds it,
     * because populateSet(31) builds nothing from 38, so in whatever order the keys come, slotKey
     * is mySlot112 when the loop stops on a match.
     */
    public void testObjectRemovalFromAllValuesOK() {
        try{
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                final Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                slotData.put( "mySlot31", populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );

                Map<String, SortedSet<TestCachedObject>> map =
                        (Map<String, SortedSet<TestCachedObject>>) getObjectCache().unwrap( Map.class );
                final TestCachedObject targetObj = new TestCachedObject( ObjectType.WORK_INSTRUCTION, 38L, "1024" );
                boolean removed = false;
                String slotKey = null;
                SortedSet<TestCachedObject> slotValues = null;
                if ( !map.isEmpty() ) {

                    for ( final String key : map.keySet() ) {
                        slotKey = key;
                        slotValues = map.get( key );

                        // Null values are skipped only for caches declared able to hold them; for
                        // the others every value goes straight to iterator().
                        if ( cacheCanContainNullValues() && (slotValues == null) ) {
                            continue;
                        }

                        final Iterator<TestCachedObject> listIter = slotValues.iterator();
                        while ( listIter.hasNext() ) {
                            final TestCachedObject pos = listIter.next();
                            if ( pos.getType().equals( targetObj.getType() ) &&
                                         pos.getKey().equals( targetObj.getKey() ) ) {
                                listIter.remove();

                                removed = true;
                                break;
                            }
                        }

                        // Leaves the outer loop as well, keeping slotKey and slotValues on the
                        // slot that was changed; without it the next key would overwrite them
                        // before the put below.
                        if ( removed ) {

                            break;

                        }

                    }

                }

                assertTrue( "Object should have been removed from local list", removed );

                // Writes the modified set back; the following assertion depends on this put, which
                // the Failure variant leaves out.
                getObjectCache().put( slotKey, slotValues );

                final boolean isNotPresent = !getObjectCache().get( slotName ).contains( targetObj );

                assertTrue( "Object should NOT be present in cache", isNotPresent );
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * Removes the target through the values of the unwrapped map but never puts anything back, and
     * expects get on mySlot112 to still contain it, so changes through the Map view must not reach
     * the cache. The inner break ends only one slot's scan; the outer loop goes on over the
     * remaining slots.
     */
    public void testObjectRemovalFromAllValuesFailure() {
        try{
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                final Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                slotData.put( "mySlot31", populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );

                Map<String, SortedSet<TestCachedObject>> map =
                        (Map<String, SortedSet<TestCachedObject>>) getObjectCache().unwrap( Map.class );
                final TestCachedObject targetObj = new TestCachedObject( ObjectType.WORK_INSTRUCTION, 38L, "1024" );
                boolean removed = false;
                if ( !map.isEmpty() ) {

                    final Collection<SortedSet<TestCachedObject>> values = map.values();
                    for ( final SortedSet<TestCachedObject> slotValues : values ) {

                        if ( cacheCanContainNullValues() && (slotValues == null) ) {
                            continue;
                        }

                        final Iterator<TestCachedObject> listIter = slotValues.iterator();
                        while ( listIter.hasNext() ) {
                            final TestCachedObject pos = listIter.next();
                            if ( pos.getType().equals( targetObj.getType() ) &&
                                         pos.getKey().equals( targetObj.getKey() ) ) {

                                listIter.remove();

                                removed = true;
                                break;
                            }
                        }
                    }
                }

                assertTrue( "Object should have been removed from local list", removed );

                boolean isPresent = getObjectCache().get( slotName ).contains( targetObj );

                assertTrue( "Object should still be present in cache", isPresent );
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );

        }
    }

    /**
     * The listener is registered before the put, so the creation of mySlot112 passes the slot
     * filter and must be reported as ENTRY_CREATED.
     */
    public void testCacheCreateChangeListener() {
        try {
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                final TestCacheObjectListener testCacheObjectListener = new TestCacheObjectListener();

                assertTrue(addSlotObserver(slotName, testCacheObjectListener));

                final Set<TestCachedObject> data = populateSet(12);
                getObjectCache().put(slotName, data);

                assertEntryListenerCalled(ENTRY_CREATED, slotName, data, testCacheObjectListener, true);
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );
        }
    }

    /**
     * Fills both slots before registering the listener, so those first puts are not observed. It
     * then removes the object populateSet(12) builds from 12 + 240 = 252 and "213", and puts the
     * set back; that put must arrive as ENTRY_UPDATED carrying the smaller set.
     */
    public void testCacheUpdateChangeListener() {
        try {
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                final Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                slotData.put( "mySlot31", populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );
                final TestCacheObjectListener testCacheObjectListener = new TestCacheObjectListener();
                assertTrue(addSlotObserver(slotName, testCacheObjectListener));

                final TestCachedObject targetObj = new TestCachedObject( ObjectType.WORK_INSTRUCTION, 252L, "213" );
                final SortedSet<TestCachedObject> innerList = (SortedSet<TestCachedObject>) objectCache.get(slotName);
                final boolean b = innerList.remove(targetObj);
                assertTrue("Should have deleted member collection value", b);

                objectCache.put(slotName, innerList);

                assertEntryListenerCalled(ENTRY_UPDATED, slotName, innerList, testCacheObjectListener, true);
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );
        }
    }

    /**
     * Both slots are removed, but only mySlot112 is in _slots, so the filter must pass its
     * ENTRY_REMOVED and reject the one for mySlot31; the second check therefore waits the full
     * timeout before it can pass.
     */
    public void testCacheRemoveChangeListener() {
        try {
            if ( checkProviderAvailable() ) {
                final String slotName = "mySlot112";
                final Set<TestCachedObject> data = populateSet( 12 );
                final Map<String, Set<TestCachedObject>> slotData = new HashMap<String, Set<TestCachedObject>>();
                slotData.put( slotName, data );
                final String mySlot31 = "mySlot31";
                slotData.put( mySlot31, populateSet( 31 ) );

                final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
                objectCache.putAll( slotData );
                final TestCacheObjectListener testCacheObjectListener = new TestCacheObjectListener();
                assertTrue(addSlotObserver(slotName, testCacheObjectListener));

                boolean b = objectCache.remove( slotName );
                assertTrue("Should have deleted member", b);
                assertNull("Slot should not be present", objectCache.get(slotName));

                b = objectCache.remove(mySlot31);
                assertTrue("Should have deleted member", b);

                assertEntryListenerCalled(ENTRY_REMOVED, slotName, null, testCacheObjectListener, true);
                assertEntryListenerCalled(ENTRY_REMOVED, mySlot31, null, testCacheObjectListener, false);
            }
        } catch ( final ProviderException exc ) {

            fail( "Should have found cache provider. Exception: " + exc.getMessage() );
        }
    }

    /**
     * Adds the slot to the shared filter before registering, then casts the cache to
     * AbstractHazelcastCache, so this works only for caches of that type; it returns whatever
     * registerCacheEntryListener reports.
     */
    protected boolean addSlotObserver( String inSlotName, CacheEntryListener<String, Set<TestCachedObject>> inObserver ) {
        final Cache<String, Set<TestCachedObject>> cache = getObjectCache();
        updateSlotFilter( inSlotName );
        return ((com.talbero.cache.hazelcast.AbstractHazelcastCache<String, Set<TestCachedObject>>) cache).registerCacheEntryListener(inObserver, _slotFilter);
    }

    private void updateSlotFilter( String inSectionSlotName ) {
        // Null or empty names are ignored; a repeated name changes nothing, since _slots is a set.
        if ( StringUtils.isNotEmpty( inSectionSlotName ) ) {
            _slots.add( inSectionSlotName );
        }
    }


    /**
     * Counts the provider as available when Caching.getCacheManager succeeds. A ProviderException
     * whose message contains the configured provider's name yields false, so the calling test
     * passes without checks; any other ProviderException is rethrown. For example, a message built
     * like NavisCacheManagerFactory's "CacheManager for provider X has not been defined.", with X
     * the configured provider, returns false.
     */
    protected boolean checkProviderAvailable() {

        try {

            Caching.getCacheManager();

            return true;

        } catch ( final ProviderException exc ) {

            LOGGER.error( "Cache provider not available. " + exc.getMessage() );
            if ( !exc.getMessage().contains( _cacheProvider.toString() ) ) {

                throw exc;

            } else {

                return false;
            }
        }
    }

    /**
     * Reads the provider library from the appModuleSettings bean on each setUp.
     */
    private void setCurrentCacheProvider() {
        final ApplicationModuleSettings applModuleSettings =
                (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        _cacheProvider = applModuleSettings.getCacheProviderLibrary();
    }

    /**
     * Both lookups are checked, so containsKey and get must agree that the key is gone.
     */
    private void assertCacheBehaviorForRecentlyRemovedKey(@NotNull String inRemovedKey) {
        final Cache<String, Set<TestCachedObject>> objectCache = getObjectCache();
        assertFalse(objectCache.containsKey(inRemovedKey));
        assertNull(objectCache.get(inRemovedKey));
    }

    /**
     * Busy-polls the listener without sleeping until it reports the given operation for this key
     * and value, or until TIMEOUT_IN_MILLIS passes, then asserts that the outcome equals
     * inExpected. With inExpected true a match ends the wait at once; with false a passing run
     * always takes the full ten seconds. The message says "not called" when an expected call is
     * missing and "called" when an unexpected one arrived.
     */
    private static void assertEntryListenerCalled(TestCacheObjectListener.EntryOperation inEntryOperation,
        String inKey, Set<TestCachedObject> inValue, TestCacheObjectListener inTestCacheObjectListener,
        boolean inExpected) {

        final long startTime = System.currentTimeMillis();
        boolean entryListenerCalled = false;
        while (System.currentTimeMillis() - startTime < TIMEOUT_IN_MILLIS) {
            if (inTestCacheObjectListener.isEntryOperationCalled(inEntryOperation, inKey, inValue)) {
                entryListenerCalled = true;
                break;
            }
        }
        assertEquals("Entry listener unexectedly" + (inExpected ? " not" : "") +
            " called for " + inEntryOperation, inExpected, entryListenerCalled);
    }

    /**
     * Inner rather than static because evaluate reads the enclosing test's _slots on every event;
     * an event passes only when its key is one of the registered slot names.
     */
    private class SlotFilter implements Filter{
        @Override
        public boolean evaluate(CacheEntryEvent inCacheEntryEvent) {
            return _slots.contains(inCacheEntryEvent.getKey());
        }
    }
}

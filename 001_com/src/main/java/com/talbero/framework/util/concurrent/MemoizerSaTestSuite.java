/*
 * Exercises the Memoizer decorator with EasyMock-backed and lambda Computable functions. Each key
 * must be computed exactly once, even when a hundred threads ask for it at the same time. A failed
 * computation must be rethrown and evicted, so that a retry recomputes it. getCompletedEntries and
 * getCompletedValues must return read-only snapshots that leave out computations still running.
 * Static memoizers whose functions call back into themselves, or into a lock cycle, show two cases
 * that leave threads waiting: computing the same key inside its own computation, and a lock cycle.
 * Distinct keys only recurse.
 */
package com.talbero.framework.util.concurrent;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.easymock.IAnswer;
import org.jetbrains.annotations.NotNull;

public class MemoizerSaTestSuite extends BaseTestCase
{
    public MemoizerSaTestSuite(String inS)
    {
        super(inS);
    }

    public void testConstructorDoesNotCallCompute()
    {
        // The mock has no recorded expectations, so any call to compute during construction would
        // fail the test, and verify confirms that nothing was called.
        Computable<Object, Object> comp = EasyMock.createMock(Computable.class);

        EasyMock.replay(comp);
        // ---------- Execute Test ----------
        //noinspection UnusedDeclaration
        Memoizer<Object, Object> unused = new Memoizer<Object, Object>(comp);
        // ----------------------------------
        EasyMock.verify(comp);
    }

    public void testComputeCallsComputableCompute() throws Exception
    {
        Computable<Object, Object> comp = EasyMock.createMock(Computable.class);
        Object key = new Object();
        Object expected = new Object();
        // times(1) makes verify fail if the memoizer delegated more or fewer than once for this
        // key.
        EasyMock.expect(comp.compute(key)).andReturn(expected).times(1);

        EasyMock.replay(comp);
        Memoizer<Object, Object> memoizer = new Memoizer<Object, Object>(comp);
        // ---------- Execute Test ----------
        Object actual = memoizer.compute(key);
        // ----------------------------------
        assertSame(expected, actual);
        EasyMock.verify(comp);
    }

    public void testComputeComputesOncePerKey() throws Exception
    {
        int size = 5;
        Map<Object, Object> expected = new HashMap<Object, Object>();
        for (int i = 0; i < size; i++)
        {
            expected.put(new Object(), new Object());
        }

        Computable<Object, Object> comp = EasyMock.createMock(Computable.class);
        for (Map.Entry<Object, Object> entry : expected.entrySet())
        {
            // Each of the five keys is expected exactly once, so the repeated compute per key in
            // the loop below must be served from the cache.
            EasyMock.expect(comp.compute(entry.getKey())).andReturn(entry.getValue()).times(1);
        }

        EasyMock.replay(comp);
        Memoizer<Object, Object> memoizer = new Memoizer<Object, Object>(comp);
        // ---------- Execute Test ----------
        for (Map.Entry<Object, Object> entry : expected.entrySet())
        {
            Object actual = memoizer.compute(entry.getKey());
            assertSame(actual, entry.getValue());
            assertSame(memoizer.compute(entry.getKey()), actual);
        }
        // ----------------------------------
        EasyMock.verify(comp);
    }

    public void testComputeOnlyComputesOnce() throws Exception
    {
        Computable<Object, Object> comp = EasyMock.createMock(Computable.class);
        EasyMock.expect(comp.compute(EasyMock.anyObject())).andReturn(new Object()).times(1);

        EasyMock.replay(comp);
        Memoizer<Object, Object> memoizer = new Memoizer<Object, Object>(comp);
        // ---------- Execute Test ----------
        Object key = new Object();
        // MAX_RECURSION_DEPTH serves here as a loop count. Ten rounds make twenty compute calls on
        // one key, yet the single recorded expectation and a one-element completed list show there
        // was only one real computation.
        for (int i = 0; i < MAX_RECURSION_DEPTH; i++)
        {
            Object actual = memoizer.compute(key);
            assertSame(memoizer.compute(key), actual);
        }
        // ----------------------------------

        assertEquals(1, memoizer.getCompletedValues().size());
        EasyMock.verify(comp);
    }

    public void testComputePropagatesExceptionAndRemovesEntry() throws Exception
    {
        Computable<Object, Object> comp = EasyMock.createMock(Computable.class);

        final Object key = new Object();
        EasyMock.expect(comp.compute(key)).andAnswer(
                new IAnswer<Object>()
                {
                    // Per-answer flag: the first call throws and the second returns a fresh
                    // object, which matches times(2).
                    private boolean _called;

                    public Object answer() throws Throwable
                    {
                        if (!_called)
                        {
                            _called = true;
                            throw BAD_COMPUTATION_EXCEPTION;
                        }

                        return new Object();
                    }
                }
        ).times(2);

        EasyMock.replay(comp);
        Memoizer<Object, Object> memoizer = new Memoizer<Object, Object>(comp);
        // ---------- Execute Test ----------
        try
        {
            memoizer.compute(key);
            fail("Computation exception did not happen.");
        }
        catch (RuntimeException e)
        {
            // The Memoizer unwraps the ExecutionException from its FutureTask. Because the cause
            // is a RuntimeException, it rethrows that same instance, which assertSame checks.
            assertSame(BAD_COMPUTATION_EXCEPTION, e);
        }
        // ----------------------------------
        assertTrue(memoizer.getCompletedValues().isEmpty());
        // This succeeds because the failed future was removed from the cache. Had it stayed, get
        // would throw the cached failure again and the second expected call would never happen.
        assertNotNull(memoizer.compute(key));
        EasyMock.verify(comp);
    }

    public void testConcurrentComputeOnlyComputesOnce() throws Exception
    {
        final int poolSize = 100;
        final CountDownLatch allJobsSubmitted = new CountDownLatch(1);

        Computable<Object, Object> comp = EasyMock.createMock(Computable.class);
        EasyMock.expect(comp.compute(EasyMock.anyObject()))
                .andAnswer(
                        () -> {
                            // Holding the single computation until every task is submitted means
                            // the other threads find the in-flight FutureTask in the cache and
                            // wait on it.
                            allJobsSubmitted.await();
                            return new Object();
                        }
                )
                .times(1);

        EasyMock.replay(comp);
        final Memoizer<Object, Object> memoizer = new Memoizer<Object, Object>(comp);
        // ---------- Execute Test ----------
        ExecutorService exec = Executors.newFixedThreadPool(poolSize);

        try
        {
            final Object key = new Object();
            List<Future<Object>> futures = new ArrayList<Future<Object>>(poolSize);
            for (int i = 0; i < poolSize; i++)
            {
                futures.add(exec.submit(() -> memoizer.compute(key)));
            }

            allJobsSubmitted.countDown();

            Set<Object> returned = new HashSet<Object>();
            for (Future<Object> f : futures)
            {
                returned.add(f.get());
            }
            // ----------------------------------

            assertEquals(1, returned.size());
            assertNotNull(returned.iterator().next());
            EasyMock.verify(comp);
        }
        finally
        {
            // Interrupts any workers still running so that the pool's threads do not outlive the
            // test.
            exec.shutdownNow();
        }
    }

    public void testGetCompletedEntriesEmptyMemoizer()
    {
        // String::valueOf serves as the Computable. Nothing is computed, so the snapshot starts
        // empty.
        Memoizer<String, String> memoizer = new Memoizer<String, String>(String::valueOf);

        assertTrue(memoizer.getCompletedEntries().isEmpty());
    }

    public void testGetCompletedValuesEmptyMemoizer()
    {
        Memoizer<String, String> memoizer = new Memoizer<String, String>(String::valueOf);

        assertTrue(memoizer.getCompletedValues().isEmpty());
    }

    public void testGetCompletedEntriesContainsAllCompletedEntries() throws Exception
    {
        final int numberOfEntries = 10;
        final String valuePrefix = "value for ";
        Memoizer<String, String> memoizer = createMemoizerWithEntries(valuePrefix, numberOfEntries);

        Map<String, String> completedEntries = memoizer.getCompletedEntries();

        // createMemoizerWithEntries computed the keys "0" to "9", so, for example, key "3" must
        // map to "value for 3".
        assertEquals(numberOfEntries, completedEntries.size());
        for (int i = 0; i < numberOfEntries; i++)
        {
            assertEquals(valuePrefix + i, completedEntries.get(String.valueOf(i)));
        }
    }

    public void testGetCompletedValuesContainsAllCompletedValues() throws Exception
    {
        final int numberOfEntries = 10;
        final String valuePrefix = "value for ";
        Memoizer<String, String> memoizer = createMemoizerWithEntries(valuePrefix, numberOfEntries);

        Collection<String> completedValues = memoizer.getCompletedValues();

        assertEquals(numberOfEntries, completedValues.size());
        for (int i = 0; i < numberOfEntries; i++)
        {
            assertTrue(completedValues.contains(valuePrefix + i));
        }
    }

    public void testCollectionGetCompletedEntriesIsImmutable() throws Exception
    {
        Memoizer<String, String> memoizer = new Memoizer<String, String>(String::valueOf);

        Map<String, String> completedEntries = memoizer.getCompletedEntries();
        try
        {
            // The unmodifiable wrapper throws UnsupportedOperationException on put and remove,
            // even on an empty map and for an absent key.
            completedEntries.put("new key", "new value");
            fail("UnsupportedOperationException expected.");
        }
        catch (UnsupportedOperationException ignored)
        {
        }

        try
        {
            completedEntries.remove("existing key");
            fail("UnsupportedOperationException expected.");
        }
        catch (UnsupportedOperationException ignored)
        {
        }
    }

    public void testCollectionGetCompletedValuesIsImmutable() throws Exception
    {
        Memoizer<String, String> memoizer = new Memoizer<String, String>(String::valueOf);

        Collection<String> completedValues = memoizer.getCompletedValues();
        try
        {
            completedValues.add("new element");
            fail("UnsupportedOperationException expected.");
        }
        catch (UnsupportedOperationException ignored)
        {
        }

        try
        {
            completedValues.remove("existing element");
            fail("UnsupportedOperationException expected.");
        }
        catch (UnsupportedOperationException ignored)
        {
        }
    }

    public void testGetCompletedEntriesDoesNotContainIncompleteEntries() throws Exception
    {
        //noinspection UnnecessaryLocalVariable
        ComputationCollector<String, String> entriesCollector = (inMemoizer, inKey) -> inMemoizer.getCompletedEntries().containsKey(inKey);

        doTestCompletedComputationsDoNotContainUncompletedComputations(entriesCollector);
    }

    public void testGetCompletedValuesDoesNotContainIncompleteValues() throws Exception
    {
        //noinspection UnnecessaryLocalVariable
        ComputationCollector<String, String> valuesCollector = (inMemoizer, inKey) -> inMemoizer.getCompletedValues().contains(inKey);

        doTestCompletedComputationsDoNotContainUncompletedComputations(valuesCollector);
    }

    public void testComputeCausesDeadLocks() throws Exception
    {
        final ReentrantLock lock1 = new ReentrantLock();
        final ReentrantLock lock2 = new ReentrantLock();
        // ensureDeadlock makes each task hold its first lock before either asks for its second.
        // signalDeadLock is counted down by each task just before it blocks, and is handed to
        // TestUtils together with both tasks and their expected WAITING states.
        final CountDownLatch ensureDeadlock = new CountDownLatch(2);
        final CountDownLatch signalDeadLock = new CountDownLatch(2);
        // The memoizer's computation takes lock1 then lock2, while the plain task takes lock2 then
        // lock1, which forms a lock cycle.
        Computable<Object, Object> deadlockMemoizerPart1 = inComputationKey -> oneHalfOfDeadLock(lock1, lock2, ensureDeadlock, signalDeadLock);
        Callable<Object> deadlockPart2 = () -> oneHalfOfDeadLock(lock2, lock1, ensureDeadlock, signalDeadLock);

        final Memoizer<Object, Object> memoizer = new Memoizer<Object, Object>(deadlockMemoizerPart1);
        final Object key = new Object();
        final Callable<Object> computeKeyTask = () -> memoizer.compute(key);

        TestUtils.executeAndAssertDeadlock(Arrays.asList(computeKeyTask, deadlockPart2),
                                           Collections.singletonList(signalDeadLock),
                                           Arrays.asList(Thread.State.WAITING, Thread.State.WAITING));

        // The key's FutureTask stays in the cache unfinished because its thread is stuck on lock2.
        // A new compute for that key therefore waits in get and is expected to reach WAITING as
        // well.
        TestUtils.executeAndAssertDeadlock(computeKeyTask, Thread.State.WAITING);
    }

    public void testComputingSameKeyDuringComputationCausesSingleThreadDeadlock() throws Exception
    {
        final Callable<Object> computeKeyTask = () -> {
            // Enters SELF_DEAD_LCOKING_MEMOIZER with "Whatever", whose function calls compute
            // again with SOME_KEY, the same string. The inner call finds the outer call's
            // unfinished FutureTask and waits on it, in the very thread that must complete it.
            doSelfDeadlock("Whatever");
            fail("Should not come here, should be stuck in deadlock already!");
            return new Object();
        };

        TestUtils.executeAndAssertDeadlock(computeKeyTask, Thread.State.WAITING);
    }

    public void testComputingDifferentKeyDuringComputationCausesEndlessRecursion() throws Exception
    {
        // Trace: the counter starts at 0, so compute("1") runs, its function recurses and computes
        // "2", and so on until the counter reads 11. That is above the limit of 10, so the chain
        // unwinds. Every key is new, so no call waits on itself. The counter is static and never
        // reset, so a later run returns at once with the condition already met.
        doEndlessRursion("whatever");
        assertTrue(RECURSION_COUNTER.get() > MAX_RECURSION_DEPTH);
    }

    private static Memoizer<String, String> createMemoizerWithEntries(@NotNull final String inValuePrefix, final int inNumberOfEntries) throws Exception
    {
        // Each value is the prefix plus the key; key "4" gives "value for 4". The computations run
        // synchronously in this thread, so all of them are complete on return.
        Memoizer<String, String> memoizer = new Memoizer<String, String>(inComputationKey -> inValuePrefix + inComputationKey);

        for (int i = 0; i < inNumberOfEntries; i++)
        {
            memoizer.compute(String.valueOf(i));
        }
        return memoizer;
    }

    private static void doTestCompletedComputationsDoNotContainUncompletedComputations(ComputationCollector<String, String> inCompletedComputationsCollector) throws Exception
    {
        final CountDownLatch latchForKeyToBlock = new CountDownLatch(1);
        // Key "7" is both the key that blocks and the index of its future in the list, because
        // startComputationAsynchronously submits key i at position i.
        final int keyToBlockAsInt = 7;
        final String keyToBlock = String.valueOf(keyToBlockAsInt);
        Memoizer<String, String> memoizer = createMemoizerBlockingAtKey(latchForKeyToBlock, keyToBlock);
        try
        {
            List<Future<String>> computationResults = startComputationAsynchronously(memoizer);
            waitForAllResultsButBlockingKey(keyToBlockAsInt, computationResults);
            assertComputationForKeyTimesOut(keyToBlockAsInt, computationResults);
            assertAllKeysButBlockingKeyInCompletedResults(inCompletedComputationsCollector, keyToBlock, memoizer, computationResults);
        }
        finally
        {
            // Releasing the latch in finally lets the blocked computation finish and its pool
            // thread end, even if an assertion failed.
            latchForKeyToBlock.countDown();
        }
    }

    @NotNull
    private static Object oneHalfOfDeadLock(final ReentrantLock inLock1,
                                            final ReentrantLock inLock2,
                                            final CountDownLatch inEnsureDeadlock,
                                            final CountDownLatch inSignalDeadLock) throws InterruptedException
    {
        // Both halves run this with the locks swapped. Each takes its first lock and then waits
        // until both have done so, so neither can reach its second lock while the other lock is
        // still free.
        inLock1.lock();
        inEnsureDeadlock.countDown();

        inEnsureDeadlock.await();
        inSignalDeadLock.countDown();

        // This blocks because the other half holds this lock and is itself blocked, so the fail
        // and return below are not reached while the cycle holds.
        inLock2.lock();
        fail("Should not come here, should be stuck in deadlock already!");
        return new Object();
    }

    private static Memoizer<String, String> createMemoizerBlockingAtKey(final CountDownLatch inLatchForKeySeven, final String inKeyToBlock)
    {
        return new Memoizer<String, String>(
                inComputationKey -> {
                    // Only the chosen key waits for the latch, and every other key returns
                    // immediately. On interruption the interrupt flag is restored and the key is
                    // still returned.
                    if (inKeyToBlock.equals(inComputationKey))
                    {
                        try
                        {
                            inLatchForKeySeven.await();
                        }
                        catch (InterruptedException e)
                        {
                            LOGGER.error("Computation was interrupted: ", e);
                            Thread.currentThread().interrupt();
                        }
                    }
                    return inComputationKey;
                }
        );
    }

    private static List<Future<String>> startComputationAsynchronously(final Memoizer<String, String> inMemoizer)
    {
        List<Future<String>> computationResults = new ArrayList<Future<String>>();
        final int numberOfRequests = 10;
        // There is one thread per request, so the blocked key occupies only its own thread and the
        // other nine computations still run.
        ExecutorService exec = Executors.newFixedThreadPool(numberOfRequests);
        for (int i = 0; i < numberOfRequests; i++)
        {
            final int iCopy = i;
            computationResults.add(exec.submit(() -> inMemoizer.compute(String.valueOf(iCopy))));
        }
        // shutdown lets the submitted tasks finish but accepts no new ones, so the pool's threads
        // end once the blocked key is released.
        exec.shutdown();
        return computationResults;
    }

    private static void waitForAllResultsButBlockingKey(final int inKeyToBlockAsInt, final List<Future<String>> inComputationResults) throws InterruptedException, ExecutionException
    {
        for (int i = 0; i < inComputationResults.size(); i++)
        {
            if (i != inKeyToBlockAsInt)
            {
                // Waiting on every other future ensures that all nine computations are completed
                // in the cache before the collector is consulted.
                inComputationResults.get(i).get();
            }
        }
    }

    private static void assertComputationForKeyTimesOut(final int inKeyToBlockAsInt, final List<Future<String>> inComputationResults) throws InterruptedException, ExecutionException
    {
        try
        {
            // The one-second bounded wait must time out, which confirms that key 7 is still
            // blocked on the latch.
            inComputationResults.get(inKeyToBlockAsInt).get(1L, TimeUnit.SECONDS);
            fail("TimeoutException expected.");
        }
        catch (TimeoutException ignored)
        {
        }
    }

    private static void assertAllKeysButBlockingKeyInCompletedResults(final ComputationCollector<String, String> inCompletedComputationsCollector,
                                                                      final String inKeyToBlock,
                                                                      final Memoizer<String, String> inMemoizer,
                                                                      final List<Future<String>> inComputationResults)
    {
        for (int i = 0; i < inComputationResults.size(); i++)
        {
            // Expected: the key is absent exactly when i is the blocking key. For key 7, the
            // zero-timeout get inside getCompletedEntries times out and the entry is skipped,
            // while the nine finished keys are present.
            assertEquals("Unexpected result for key: " + i,
                         inKeyToBlock.equals(String.valueOf(i)),
                         !inCompletedComputationsCollector.contains(inMemoizer, String.valueOf(i)));
        }
    }

    private static final int MAX_RECURSION_DEPTH = 10;
    /**
     * Shared by every doEndlessRursion call, including those made inside the memoizer's function.
     * Being static, it keeps its count across tests.
     */
    private static final AtomicInteger RECURSION_COUNTER = new AtomicInteger();
    private static final String SOME_KEY = "Whatever";
    private static final Computable<String, Object> SELF_DEAD_LOCKING_COMPUTABLE;

    /**
     * Static initialisers run in textual order, so these blocks assign the computables before the
     * memoizer fields further down are initialised. Moving those fields above these blocks would
     * pass null to the Memoizer constructor.
     */
    static
    {
        SELF_DEAD_LOCKING_COMPUTABLE = inComputationKey -> {
            doSelfDeadlock(SOME_KEY);
            return new Object();
        };
    }

    private static void doSelfDeadlock(final String inKey) throws InterruptedException
    {
        // The call goes through the static memoizer, so the outer call and the nested call share
        // the same cache and the same key entry.
        SELF_DEAD_LCOKING_MEMOIZER.compute(inKey);
    }

    private static void doEndlessRursion(final String inKey) throws InterruptedException
    {
        if (RECURSION_COUNTER.get() > MAX_RECURSION_DEPTH)
        {
            return;
        }
        // The counter is incremented before it is used, so each call computes a fresh key ("1",
        // "2", ...) and never waits on its own entry.
        ENDLESS_RECURSION_MEMOIZER.compute(String.valueOf(RECURSION_COUNTER.incrementAndGet()));
    }

    private static final Computable<String, Object> ENDLESS_RECURSION_COMPUTABLE;

    static
    {
        ENDLESS_RECURSION_COMPUTABLE = inComputationKey -> {
            doEndlessRursion(inComputationKey);
            return new Object();
        };
    }

    private static final Memoizer<String, Object> SELF_DEAD_LCOKING_MEMOIZER = new Memoizer<String, Object>(SELF_DEAD_LOCKING_COMPUTABLE);

    private static final Memoizer<String, Object> ENDLESS_RECURSION_MEMOIZER = new Memoizer<String, Object>(ENDLESS_RECURSION_COMPUTABLE);


    /**
     * A single shared instance lets assertSame check that the memoizer rethrows the very exception
     * the computation threw.
     */
    private static final RuntimeException BAD_COMPUTATION_EXCEPTION = new RuntimeException("Bad Computation");
    private static final Logger LOGGER = Logger.getLogger(MemoizerSaTestSuite.class);

    /**
     * Lets one scenario test either getCompletedEntries or getCompletedValues by abstracting how a
     * key's presence among the completed results is checked.
     */
    private interface ComputationCollector<K, V>
    {
        boolean contains(Memoizer<K, V> inMemoizer, K inKey);
    }
}

package com.talbero.carina.diagnostic.persistence.performance;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test suite for class {@link CounterSnapshotContainer}.
 *
 */
public class CounterSnapshotContainerSaTestSuite extends TestCase {

    public CounterSnapshotContainerSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {

        TestSuite ts = new TestSuite(CounterSnapshotContainerSaTestSuite.class);
        return ts;
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests whether all constructor parameters are applied successfully.
     *
     * @throws Exception Unexpected error.
     */
    public void testConstructor() throws Exception {

        // Each pair breaks a rule: interval below 1, or time frame below interval. The valid cases
        // below include (3, 2), since divisibility is not required.
        assertConstructorFailsForParameters( 10, -1);
        assertConstructorFailsForParameters( 10, 0);
        assertConstructorFailsForParameters( -10, 1);
        assertConstructorFailsForParameters( 0, 0);
        assertConstructorFailsForParameters( 0, 1);
        assertConstructorFailsForParameters( 1, 2);
        assertConstructorFailsForParameters( 2, 3);
        new CounterSnapshotContainer( 1, 1);
        new CounterSnapshotContainer( 2, 1);
        new CounterSnapshotContainer( 3, 2);
    }

    /**
     * Tests that the internal methods like getSnapshotForTimeframeStart and getDelta
     * return the expected results.
     *
     * @throws Exception Unexpected error.
     */
    public void testInternalMethods() throws Exception {

        //TEST DATA
        //=============================================================
        //horizon 100 / precision 10
        //snapshots:
        //a=1 @ t=0
        //b=2 @ t=5
        //c=3 @ t=8
        //d=4 @ t=11
        //e=5 @ t=22


        //horizon 100 / precision 10
        long timeFrame = 100;
        long interval = 10;

        long valueOfSnapshot1 = 1;
        long valueOfSnapshot2 = 2;
        long valueOfSnapshot3 = 3;
        long valueOfSnapshot4 = 4;
        long valueOfSnapshot5 = 5;

        long timeOfSnapshot1 = 0;
        //should be rejected
        long timeOfSnapshot2 = 5;
        //should be rejected
        long timeOfSnapshot3 = 8;
        long timeOfSnapshot4 = 11;
        long timeOfSnapshot5 = 22;

        //END: TEST DATA
        //=============================================================

        CounterSnapshotContainer counterSnapshotContainer = new CounterSnapshotContainer( timeFrame, interval);

        assertEquals( 0, counterSnapshotContainer.getContainerSize());
        // Empty container: getDelta returns the default 0.
        assertEquals( Long.valueOf(0L), counterSnapshotContainer.getDelta());


        /*
         * first snapshot
         */

        counterSnapshotContainer.createSnapshotInternal( valueOfSnapshot1, timeOfSnapshot1);
        assertEquals( 1, counterSnapshotContainer.getContainerSize());
        //@0

        counterSnapshotContainer.createSnapshotInternal( valueOfSnapshot2, timeOfSnapshot2);
        // Rejected: youngest is at 0, and 0 < 5 - 10 is false.
        assertEquals( 1, counterSnapshotContainer.getContainerSize());
        //@0 (discards b) //interval active (last element 0, new snapshot 5)
        counterSnapshotContainer.createSnapshotInternal( valueOfSnapshot3, timeOfSnapshot3);
        assertEquals( 1, counterSnapshotContainer.getContainerSize());
        //@0 (discards c) //interval active (last element 0, new snapshot 8)
        counterSnapshotContainer.createSnapshotInternal( valueOfSnapshot4, timeOfSnapshot4);
        // Stored: 0 < 11 - 10 holds.
        assertEquals( 2, counterSnapshotContainer.getContainerSize());
        //@0@11 //interval over
        counterSnapshotContainer.createSnapshotInternal( valueOfSnapshot5, timeOfSnapshot5);
        // Stored: 11 < 22 - 10 holds.
        assertEquals( 3, counterSnapshotContainer.getContainerSize());
        //@0@11@22 //interval over
        assertEquals( Long.valueOf(valueOfSnapshot5), counterSnapshotContainer.getDeltaInternal( 99));
        assertEquals( 3, counterSnapshotContainer.getContainerSize());
        // Frame start is 0; the snapshot at 0 is not older than it, so it stays.
        assertEquals( Long.valueOf(valueOfSnapshot5), counterSnapshotContainer.getDeltaInternal( 100));
        //oldest timestamp is still within the timeframe
        assertEquals( 3, counterSnapshotContainer.getContainerSize());
        // Frame start is 1, so the snapshot at 0 is pruned; head at 11 has value 4, giving 5 - 4 +
        // 1 = 2.
        assertEquals( Long.valueOf(valueOfSnapshot5-valueOfSnapshot4/*@11*/+1), counterSnapshotContainer.getDeltaInternal( 101));
        //valueOfSnapshot1 is @0, thus is too old at @101.
        assertEquals( 2, counterSnapshotContainer.getContainerSize());
        assertEquals( Long.valueOf(valueOfSnapshot5-valueOfSnapshot4/*@11*/+1), counterSnapshotContainer.getDeltaInternal( 111));
        assertEquals( 2, counterSnapshotContainer.getContainerSize());
        // Frame start is 12, so the snapshot at 11 goes; head at 22 has value 5, giving 1.
        assertEquals( Long.valueOf(valueOfSnapshot5-valueOfSnapshot5/*@22*/+1), counterSnapshotContainer.getDeltaInternal( 112));
        assertEquals( 1, counterSnapshotContainer.getContainerSize());
        assertEquals( Long.valueOf(valueOfSnapshot5-valueOfSnapshot5/*@22*/+1), counterSnapshotContainer.getDeltaInternal( 122));
        assertEquals( 1, counterSnapshotContainer.getContainerSize());
        // Frame start is 23, the last snapshot goes, the current value is nulled and the default 0
        // is returned.
        assertEquals( Long.valueOf(0L), counterSnapshotContainer.getDeltaInternal( 123));
        //all snapshots are obsolete now
        assertEquals( 0, counterSnapshotContainer.getContainerSize());
    }

    public void testSetTimeFrameAndIntervalInMillis() {
        long timeFrame = 100;
        long interval = 10;
        CounterSnapshotContainer counterSnapshotContainer = new CounterSnapshotContainer( timeFrame, interval);

        //CHECK CONSTRUCTOR
        //=============================================================
        assertEquals( timeFrame, counterSnapshotContainer.getTimeFrameInMillis());
        assertEquals( interval, counterSnapshotContainer.getIntervalInMillis());

        //CHECK SETTER
        //=============================================================
        timeFrame = 200;
        interval = 5;
        counterSnapshotContainer.setTimeFrameAndIntervalInMillis( timeFrame, interval);

        assertEquals( timeFrame, counterSnapshotContainer.getTimeFrameInMillis());
        assertEquals( interval, counterSnapshotContainer.getIntervalInMillis());

        //CHECK invalid parameters
        //=============================================================
        assertSetTimeFrameAndIntervalFailsForParameters( 10, -1);
        assertSetTimeFrameAndIntervalFailsForParameters( 10, 0);
        assertSetTimeFrameAndIntervalFailsForParameters( -10, 1);
        assertSetTimeFrameAndIntervalFailsForParameters( 0, 0);
        assertSetTimeFrameAndIntervalFailsForParameters( 0, 1);
        assertSetTimeFrameAndIntervalFailsForParameters( 1, 2);
        assertSetTimeFrameAndIntervalFailsForParameters( 2, 3);
    }

    /**
     * Tests that the snapshot creation in {@link CounterSnapshotContainer} will only
     * store the value-time-pair, when the time between the current time and the previous
     * call is >= {@link AbstractChronologicalSnapshotContainer#_intervalInMillis}.
     *
     * @throws Exception Unexpected error.
     */
    public void testCreateSnapshotOnlyIfNewInterval() throws Exception {
        long interval = 100;
        int maxSleepTime = 200;
        int maxSnapshots = 100;
        //should be slightly larger than 2*interval*maxSnapshots, because of the code execution
        //duration in the test method (kind of a buffer).
        long timeFrame = 4*interval*maxSnapshots;
        // The frame is 4 * 100 * 100 = 40000 ms, while the loop sleeps under 100 * 200 = 20000 ms
        // in total, so no snapshot is pruned during the test.
        Random random = new Random( System.currentTimeMillis());
        int snapshotCount = 0;
        CounterSnapshotContainer counterSnapshotContainer = new CounterSnapshotContainer( timeFrame, interval);
        long lastSnapshotTime = 0;
        //fill the snapshot queue with a series of test data - this calls not really synchronized
        //to real time; just for testing the logic
        for(int i=0; i < maxSnapshots; i++) {
            long snapshotTime = System.currentTimeMillis();
            // Mirrors the container's rule: a new entry only when more than interval ms have
            // passed since the last stored one. The first pass always counts since
            // lastSnapshotTime starts at 0.
            if (lastSnapshotTime + interval < snapshotTime) {
                snapshotCount++;
                lastSnapshotTime = snapshotTime;
            }
       
            counterSnapshotContainer.createSnapshotInternal( (long) i, snapshotTime);
            Thread.sleep( random.nextInt( maxSleepTime));
        }
        assertEquals( snapshotCount, counterSnapshotContainer.getContainerSize());
    }

    /**
     * Tests that {@link CounterSnapshotContainer#getSnapshotAtTimeframeStart(long)}
     * as well as {@link CounterSnapshotContainer#getDeltaInternal(long)} retrun valid
     * results.
     *
     * @throws Exception Unexpected error.
     */
    public void testGetSnapshotForTimeframeStartAndGetDelta() throws Exception {
        long timeFrame = 1000;
        long interval = 100;
        CounterSnapshotContainer counterSnapshotContainer = new CounterSnapshotContainer( timeFrame, interval);

        //getSnapshotForTimeframeStart
        //and
        //getDeltaInternal

        //as long as there hasn't been any snapshot stored, getDelta() must return 0;
        assertEquals( 0, counterSnapshotContainer.getDelta().longValue());

        //fill the snapshot queue with a series of test data
        for(int i=0; i < 10; i++) {
            assertEquals( i, counterSnapshotContainer.getContainerSize());
            // Times 0, 101, ..., 909: each gap of 101 exceeds the interval 100, so every call
            // stores, and 909 stays within the frame 1000, so the head is always the snapshot at 0
            // with value 0.
            counterSnapshotContainer.createSnapshotInternal( (long) i, 101L*i);
            AbstractChronologicalSnapshotContainer.Snapshot<Long> snapshotAtTimeframeStart = counterSnapshotContainer.getSnapshotAtTimeframeStart( 101L*i);
            assertNotNull( snapshotAtTimeframeStart);
            assertEquals( 0, snapshotAtTimeframeStart.getValue().longValue());
            assertEquals( 0, snapshotAtTimeframeStart.getTime());
            // Delta is i - 0 + 1 because the head never moves.
            assertEquals( i - snapshotAtTimeframeStart.getValue() + 1, counterSnapshotContainer.getDeltaInternal( 101L*i).longValue());
        }
    }

    /**
     * Tests that the CounterSnapshotContainer works when accessed and filled from multiple concurrent threads.
     *
     * This can also be seen as a stress-test.
     *
     * Important note: <code>_currentValue</code> can only be considered to be the correct current
     * counter value, if the timeFrame in the CounterSnapshotContainer is small enough that all
     * snapshot buckets are filled.
     * 
     * @throws Exception Unexpected error.
     */
    public void testMultiThreadedUsage() throws Exception {
        final int numberOfThreads = 10;
        final int numberOfIterations = 1000;
        final long timeframe = 1000;
        final long interval = 2;

        final CounterSnapshotContainer counterSnapshotContainer = new CounterSnapshotContainer( timeframe, interval);

        //Not thread safe. Must only be modified by main thread
        List<Future<Long>> resultsOfAllSnapshotCreators = new ArrayList<Future<Long>>();
        List<Future<Long>> resultsOfAllGetDeltaInvokers = new ArrayList<Future<Long>>();

        // Shared across creator threads so that every snapshot value is distinct.
        final AtomicLong counter = new AtomicLong( 0);

        ExecutorService executor = Executors.newFixedThreadPool( numberOfThreads);

        for(int i=0; i<numberOfThreads; i++) {
            class GetDeltaInvoker implements Callable <Long> {

                public Long call() throws Exception {
                    for(int i=0; i<numberOfIterations; i++) {
                        lastDelta = counterSnapshotContainer.getDelta();

                        // 500 is timeframe / interval, the bound the container asserts internally.
                        assertTrue( counterSnapshotContainer.getContainerSize() <= timeframe/interval);
                        Thread.sleep( 1);
                    }

                    return lastDelta;
                }

                private long lastDelta;
            }

            
            // The pool has 10 threads for 20 tasks, so some tasks wait for a free thread.
            resultsOfAllGetDeltaInvokers.add( executor.submit( new GetDeltaInvoker()));

            class SnapshotCreator implements Callable <Long> {

                public Long call() throws Exception {
                    for(int i=0; i<numberOfIterations; i++) {
                        counterSnapshotContainer.createSnapshot( counter.incrementAndGet());
                        assertTrue( counterSnapshotContainer.getContainerSize() <= timeframe/interval);
                        Thread.sleep( 1);
                    }

                    return counter.get();
                }
            }

            resultsOfAllSnapshotCreators.add( executor.submit( new SnapshotCreator()));
        }

        // shutdown does not wait; the Future.get calls below block until each task ends, and a
        // failed assertion inside a task surfaces there as ExecutionException.
        executor.shutdown();

        //make sure all threads finished their tasks before
        //checking the results

        for(Future<Long> resultOfSnapshotCreator : resultsOfAllSnapshotCreators) {
            //block and get the results
            //important: gets the result after all threads finished their work.
            resultOfSnapshotCreator.get();
            //if all assertions are passed, the get-return value doesn't contribute to the test success.
        }

        for(Future<Long> resultOfGetDeltaInvoker : resultsOfAllGetDeltaInvokers) {
            //block and get the results
            //important: gets the result after all threads finished their work.
            Long result = resultOfGetDeltaInvoker.get();
            assertTrue( 0 <= result);
            // The bound 10 * 1000 = 10000 is the total number of increments across all creator
            // threads.
            assertTrue( numberOfThreads*numberOfIterations > result);
        }
    }


    /**
     * Expects any parameter configuration to throw an IllegalArgumentException.
     *
     * @param inTimeFrame The time frame requested in
     * {@link CounterSnapshotContainer#CounterSnapshotContainer(long, long)}.
     * @param inPrecision The precision requested in
     * {@link CounterSnapshotContainer#CounterSnapshotContainer(long, long)}.
     */
    private static void assertConstructorFailsForParameters( int inTimeFrame, int inPrecision) {
        try {
            new CounterSnapshotContainer( inTimeFrame, inPrecision);
            // fail throws AssertionFailedError, which this catch does not intercept, so an
            // accepted pair fails the test.
            fail( "IllegalArgumentException expected for horizon=" + inTimeFrame + " and precision=" + inPrecision);
        } catch(IllegalArgumentException e) {
            //desired
        }
    }

    /**
     * Expects any parameter configuration to throw an IllegalArgumentException.
     *
     * @param inTimeFrame The time frame requested in
     * {@link CounterSnapshotContainer#setTimeFrameAndIntervalInMillis(long, long)},
     * must be greater or equal to <tt>inPrecision</tt>.
     * @param inPrecision The precision requested in
     * {@link CounterSnapshotContainer#setTimeFrameAndIntervalInMillis(long, long)},
     * must be > 0.
     */
    private static void assertSetTimeFrameAndIntervalFailsForParameters( int inTimeFrame, int inPrecision) {
        CounterSnapshotContainer counterDeltaValueProvider = new CounterSnapshotContainer( 100, 10);
        try {
            counterDeltaValueProvider.setTimeFrameAndIntervalInMillis( inTimeFrame, inPrecision);
            fail( "IllegalArgumentException expected for horizon=" + inTimeFrame + " and precision=" + inPrecision);
        } catch(IllegalArgumentException iae) {
            // A rejected call must leave the values from the constructor unchanged.
            assertEquals( 100, counterDeltaValueProvider.getTimeFrameInMillis());
            assertEquals( 10, counterDeltaValueProvider.getIntervalInMillis());
        }
    }

    public static void main(String[] inArgs) {
        TestRunner.run( suite());
    }
}

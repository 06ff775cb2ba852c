/*
 * Tests QuartzHelper.getRegisteredScheduler against the real application context reached through
 * Roastery. The tests cover concurrent lookups of one name, rejection of names with leading or
 * trailing spaces, and the mapping of null, "", "defaultQuartzScheduler" and
 * "LOCAL_IN_MEMORY_NODE" to the started default bean. They also check that repeated lookups return
 * the same instance in its first state, and that a scheduler lookup and a bean lookup running
 * together do not deadlock. Duplicate schedulers are detected through the platform ThreadMXBean by
 * counting repeated thread names that begin with SCHEDULER_NAME. Scheduler names made from
 * nanoTime do not share that prefix, so they never affect the duplicate count.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizFailure;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.quartz.impl.StdScheduler;

/** Tests FW helper component.
 */
public class QuartzHelperSaTestSuite extends BaseTestCase {

    /**
     * Volatile because pool threads set these flags and the test thread reads them after sleeping.
     */
    private volatile boolean _task1Started;
    private volatile boolean _task2Started;
    private volatile boolean _task1Finished;
    private volatile boolean _task2Finished;

    private static final int NUMBER_OF_THREADS = 100;
    private static final int NUMBER_OF_QUARTZ_WORKER_THREADS_PER_SCHEDULER = 25;
    private static final int NUMBER_OF_QUARTZ_SCHEDULER_THREADS_PER_SCHEDULER = 1;
    /**
     * 26 = 25 worker threads + 1 scheduler thread, the number of same-named threads each extra
     * scheduler instance with this name would add.
     */
    private static final int NUMBER_OF_EXPECTED_DUPLICATES_PER_THREAD = 26;

    public QuartzHelperSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
    }

    public void testGetRegisteredSchedulerWithManyThreads() throws Exception {
        // 100 threads request the same name concurrently; afterwards exactly one set of scheduler
        // threads may exist.
        doTestGetRegisteredSchedulerWith(Executors.newFixedThreadPool(NUMBER_OF_THREADS));
    }

    public void testGetRegisteredSchedulerWithLeadingSpace() throws Exception {
        try {
            QuartzHelper.getRegisteredScheduler(SCHEDULER_NAME_WITH_LEADING_SPACE);
            fail("Should be failed due to trailing spaces in name.");
        }
        catch (BizFailure e) {
            // Only the message key is compared, so the test does not depend on the message text.
            assertEquals(QuartzFrameworkPropertyKeys.ERROR__SCHEDULER_NAME_WITH_LEADING_OR_TRAILING_SPACE, e.getMessageKey());
        }
    }

    public void testGetRegisteredSchedulerWithTrailingSpace() throws Exception {
        try {
            QuartzHelper.getRegisteredScheduler(SCHEDULER_NAME_WITH_TRAILING_SPACE);
            fail("Should be failed due to trailing spaces in name.");
        }
        catch (BizFailure e) {
            assertEquals(QuartzFrameworkPropertyKeys.ERROR__SCHEDULER_NAME_WITH_LEADING_OR_TRAILING_SPACE, e.getMessageKey());
        }
    }

    public void testGetRegisteredSchedulerWithSingleThread() throws Exception {
        // A single-threaded executor runs the same 100 lookups one after another.
        doTestGetRegisteredSchedulerWith(Executors.newSingleThreadExecutor());
    }

    public void testStartSameSchedulerWithManyThreads() throws Exception {
        // 100 threads call start on one shared scheduler at once; each must see it started and
        // none may throw.
        doTestStartSameSchedulerWith(Executors.newFixedThreadPool(NUMBER_OF_THREADS));
    }

    public void testStartSameSchedulerWithSingleThread() throws Exception {
        doTestStartSameSchedulerWith(Executors.newSingleThreadExecutor());
    }

    public void testSchedulerHasCorrectName() throws Exception {
        final String newSchedulerName = createNewSchedulerName();

        final StdScheduler registeredScheduler = QuartzHelper.getRegisteredScheduler(newSchedulerName);
        assertEquals(newSchedulerName, registeredScheduler.getSchedulerName());
    }

    public void testNullNameReturnsDefaultScheduler() throws Exception {
        final StdScheduler registeredScheduler = QuartzHelper.getRegisteredScheduler(null);
        // A null name maps to the default bean, which is already started.
        assertSame(Roastery.getBean("defaultQuartzScheduler"), registeredScheduler);
        assertTrue(registeredScheduler.isStarted());

    }

    public void testEmptyNameReturnsDefaultScheduler() throws Exception {
        final StdScheduler registeredScheduler = QuartzHelper.getRegisteredScheduler("");
        assertSame(Roastery.getBean("defaultQuartzScheduler"), registeredScheduler);
        assertTrue(registeredScheduler.isStarted());
    }

    public void testDefaultNameReturnsDefaultScheduler() throws Exception {
        final StdScheduler registeredScheduler = QuartzHelper.getRegisteredScheduler("defaultQuartzScheduler");
        assertSame(Roastery.getBean("defaultQuartzScheduler"), registeredScheduler);
        assertTrue(registeredScheduler.isStarted());

    }

    public void testLocalInMemoryNodeNameReturnsDefaultScheduler() throws Exception {
        final StdScheduler registeredScheduler = QuartzHelper.getRegisteredScheduler("LOCAL_IN_MEMORY_NODE");
        assertSame(Roastery.getBean("defaultQuartzScheduler"), registeredScheduler);
        assertTrue(registeredScheduler.isStarted());
    }

    public void testSameNameReturnsSameScheduler() throws Exception {
        final String newSchedulerName = createNewSchedulerName();

        final StdScheduler registeredScheduler1 = QuartzHelper.getRegisteredScheduler(newSchedulerName);
        final StdScheduler registeredScheduler2 = QuartzHelper.getRegisteredScheduler(newSchedulerName);
        assertSame(registeredScheduler1, registeredScheduler2);
    }

    public void testSameNameReturnsSameSchedulerWithLocal2Remote() throws Exception {
        final String newSchedulerName = createNewSchedulerName();

        // A local first request starts the scheduler; the later non-local request returns the same
        // instance and leaves it started.
        final StdScheduler registeredScheduler1 = QuartzHelper.getRegisteredScheduler(newSchedulerName, true);
        final StdScheduler registeredScheduler2 = QuartzHelper.getRegisteredScheduler(newSchedulerName, false);
        assertSame(registeredScheduler1, registeredScheduler2);
        assertTrue(registeredScheduler1.isStarted());
        assertTrue(registeredScheduler2.isStarted());
    }

    public void testSameNameReturnsSameSchedulerWithRemote2Local() throws Exception {
        final String newSchedulerName = createNewSchedulerName();

        // A non-local first request leaves the scheduler unstarted, and the later local request
        // does not start it.
        final StdScheduler registeredScheduler1 = QuartzHelper.getRegisteredScheduler(newSchedulerName, false);
        final StdScheduler registeredScheduler2 = QuartzHelper.getRegisteredScheduler(newSchedulerName, true);
        assertSame(registeredScheduler1, registeredScheduler2);
        assertFalse(registeredScheduler1.isStarted());
        assertFalse(registeredScheduler2.isStarted());
    }

    public void testLocalNonDefaultSchedulerIsStarted() throws Exception {
        final String newSchedulerName = createNewSchedulerName();

        final StdScheduler localNonDefaultScheduler = QuartzHelper.getRegisteredScheduler(newSchedulerName, true);

        assertTrue(localNonDefaultScheduler.isStarted());
    }

    public void testNonLocalNonDefaultSchedulerIsNotStarted() throws Exception {
        final String newSchedulerName = createNewSchedulerName();

        final StdScheduler localNonDefaultScheduler = QuartzHelper.getRegisteredScheduler(newSchedulerName, false);

        assertFalse(localNonDefaultScheduler.isStarted());
    }

    /**
     * Task 1 looks up a scheduler while task 2 looks up the "esbManager" bean. Both must complete,
     * and printDeadLockedThreads fails the test if the JVM reports deadlocked threads.
     */
    public void testCAR5037DeadLock() throws Exception {
        final Callable<Object> deadlockingTaskPart1 = new Callable<Object>() {
                                                        @Override
														public Object call() throws Exception {
            _task1Started = true;
            QuartzHelper.getRegisteredScheduler(SCHEDULER_NAME);
            _task1Finished = true;
            return NOT_NULL_OBJECT;
        }
        };

        final Callable<Object> deadlockingTaskPart2 = new Callable<Object>() {
                                                        @Override
														public Object call() throws Exception {
            _task2Started = true;
            Roastery.getBean("esbManager");
            _task2Finished = true;
            return NOT_NULL_OBJECT;
        }
        };

        final ExecutorService executorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

        executorService.submit(deadlockingTaskPart1);
        // The 500 ms head start lets task 1 enter the scheduler lookup before task 2 begins its
        // bean lookup.
        Thread.sleep(500);
        executorService.submit(deadlockingTaskPart2);
        executorService.shutdown();
        // shutdown does not wait for the tasks, so this 5 s sleep gives both of them time to
        // finish before the flags are asserted.
        Thread.sleep(5000);
        dumpThreads();
        printDeadLockedThreads();
        assertTrue(_task1Started);
        assertTrue(_task2Started);
        assertTrue(_task1Finished);
        assertTrue(_task2Finished);
    }

    /**
     * Uses SCHEDULER_NAME, the same prefix that checkDuplicateSchedulerThreads searches for, so
     * any duplicate instances show up.
     */
    private static void doTestGetRegisteredSchedulerWith(final ExecutorService inExecutorService) throws Exception {
        doTestGetRegisteredSchedulerWith(inExecutorService, SCHEDULER_NAME);
    }

    private static void doTestGetRegisteredSchedulerWith(final ExecutorService inExecutorService, final String inSchedulerName) throws Exception {
        final List<Future<Object>> futures = new ArrayList<Future<Object>>(NUMBER_OF_THREADS);

        // Checking before the run ensures duplicates found afterwards come from this run and not
        // from earlier tests.
        checkDuplicateSchedulerThreads();

        for (int i = 0; i < NUMBER_OF_THREADS; i++) {
            futures.add(inExecutorService.submit(new Callable<Object>() {
                                                @Override
												public Object call() throws Exception {
                QuartzHelper.getRegisteredScheduler(inSchedulerName);
                return NOT_NULL_OBJECT;
            }
            }));
        }

        // shutdown stops new submissions but lets queued tasks run. Each get then blocks until its
        // task ends and rethrows any task failure wrapped in ExecutionException.
        inExecutorService.shutdown();

        for (Future<Object> future : futures) {
            future.get();
        }

        checkDuplicateSchedulerThreads();
    }

    private static void doTestStartSameSchedulerWith(ExecutorService inExecutorService) throws Exception {
        // The scheduler is fetched once on the test thread, so every task calls start on the same
        // instance.
        final StdScheduler scheduler = QuartzHelper.getRegisteredScheduler(SCHEDULER_NAME);
        final List<Future<Object>> futures = new ArrayList<Future<Object>>(NUMBER_OF_THREADS);

        for (int i = 0; i < NUMBER_OF_THREADS; i++) {
            futures.add(inExecutorService.submit(new Callable<Object>() {
                                                @Override
												public Object call() throws Exception {
                                                    scheduler.start();
                                                    TestCase.assertTrue(scheduler.isStarted());
                                                    return NOT_NULL_OBJECT;
                                                }
                                            }));
        }

        inExecutorService.shutdown();

        for (Future<Object> future : futures) {
            future.get();
        }
    }

    /**
     * Polls findDeadlockedThreads, which returns null while no deadlock exists, until a result
     * appears or 30 s pass. When no deadlock occurs, the loop spins for the full 30 s before
     * logging.
     */
    private static void printDeadLockedThreads() {
        final long waitEndTime = System.currentTimeMillis() + 30 * 1000;
        long[] threadIds;
        do
            threadIds = THREAD_MX_BEAN.findDeadlockedThreads();
        while (threadIds == null && System.currentTimeMillis() < waitEndTime);

        if (threadIds != null) {
            // Requests locked monitors and synchronizers so the logged dump shows which locks each
            // deadlocked thread holds.
            final ThreadInfo[] threadInfos = THREAD_MX_BEAN.getThreadInfo(threadIds, true, true);
            LOGGER.error("Deadlocked threads:");
            LOGGER.error(TestUtils.getThreadDump(threadInfos));
            fail("Deadlock occurred.");
        } else {
            LOGGER.error("No deadlocks detected in time.");
        }
    }

    /**
     * Threads whose names start with SCHEDULER_NAME are collected by name. The second and later
     * threads with an already seen name count as duplicates, keyed by their id so that all of them
     * are kept.
     */
    private static void checkDuplicateSchedulerThreads() {
        final Map<Long, String> allThreadIds2Names = getThreadIdMap();

        final Map<Long, String> duplicatedThreadIds2Names = new HashMap<Long, String>();
        final Set<String> schedulerThreadNames = new HashSet<String>();

        for (Map.Entry<Long, String> threadIdNameEntry : allThreadIds2Names.entrySet()) {
            final String threadName = threadIdNameEntry.getValue();
            if (threadName.startsWith(SCHEDULER_NAME)) {
                if (!schedulerThreadNames.add(threadName)) {
                    duplicatedThreadIds2Names.put(threadIdNameEntry.getKey(), threadIdNameEntry.getValue());
                }
            }
        }

        // If each of the 100 lookups had built its own scheduler, 99 extra sets of 26 threads
        // would repeat names: 99 × 26 = 2574 duplicates. Any other non-zero count fails at this
        // assertEquals; an exact 2574 falls through to the fail below, which lists the threads.
        if (!duplicatedThreadIds2Names.isEmpty()) {
            //noinspection ConstantExpression
            assertEquals((NUMBER_OF_THREADS - 1) * NUMBER_OF_EXPECTED_DUPLICATES_PER_THREAD,
                         duplicatedThreadIds2Names.size());
            // Replacing the map's ", " separators puts each id=name pair on its own line.
            fail("Detected duplicates of scheduler threads <Thread Id>=<Thread Name>:\n" + duplicatedThreadIds2Names.toString().replace(", ", "\n"));
        }
    }

    private static Map<Long, String> getThreadIdMap() {
        // All live threads are mapped by id, because thread names can repeat while ids are
        // distinct.
        final ThreadInfo[] threads = THREAD_MX_BEAN.dumpAllThreads(true, true);
        final Map<Long, String> threadIds2Names = new HashMap<Long, String>(threads.length);
        for (ThreadInfo thread : threads) {
            threadIds2Names.put(thread.getThreadId(), thread.getThreadName());
        }
        return threadIds2Names;
    }

    private static void dumpThreads() {
        LOGGER.error("--- THREAD DUMP START ---");
        LOGGER.error(TestUtils.getAllThreadDump());
        LOGGER.error("--- THREAD DUMP END ---");
    }

    /**
     * Names from nanoTime differ on each call within one JVM, and they do not start with
     * SCHEDULER_NAME, so the duplicate check never counts their threads.
     */
    private static String createNewSchedulerName() {
        // generates co-existing schedulers
        return "s_" + System.nanoTime();
    }

    private static final ThreadMXBean THREAD_MX_BEAN = ManagementFactory.getThreadMXBean();
    private static final Object NOT_NULL_OBJECT = new Object();
    /**
     * The class's simple name serves both as the shared scheduler name and as the thread-name
     * prefix searched for duplicates.
     */
    private static final String SCHEDULER_NAME = QuartzHelperSaTestSuite.class.getSimpleName();
    /**
     * Adding a char to a String concatenates, producing the name with one space prepended.
     */
    private static final String SCHEDULER_NAME_WITH_LEADING_SPACE = ' ' + SCHEDULER_NAME;
    private static final String SCHEDULER_NAME_WITH_TRAILING_SPACE = SCHEDULER_NAME + ' ';
    private static final Logger LOGGER = Logger.getLogger(QuartzHelperSaTestSuite.class);
}

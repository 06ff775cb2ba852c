/*
 * Exercises OrderedThreadPoolExecutor with JUnit tests that submit OrderedRunnable tasks and check
 * single execution, same-key ordering, removal of per-key state once a key drains, and behaviour
 * under shutdown and shutdownNow. Each test builds its own executor from the Builder defaults.
 * TestOrderedRunnable opens a latch when run starts, so tests can wait until a task is really
 * running before shutting the pool down.
 */
package com.talbero.util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class OrderedThreadPoolExecutorSaTestSuite extends TestCase {

    public void testExecute() {
        final List<Object> executions = new CopyOnWriteArrayList<Object>();
        OrderedThreadPoolExecutor executor = new OrderedThreadPoolExecutor.Builder().build();
        Future future = executor.submit(
            new OrderedRunnable() {
                public void run() {
                    executions.add(getKey());
                }

                public Object getKey() {
                    return "TEST1";
                }


            }
        );
        try {
            // Waits at most 1000 ms; any exception, a timeout included, fails the test.
            future.get(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            fail();
        }

        assertEquals(1, executions.size());
    }

    public void testExecutionOrder() {
        final List<Integer> executions = new CopyOnWriteArrayList<Integer>();
        OrderedThreadPoolExecutor executor = new OrderedThreadPoolExecutor.Builder().build();
        // All ten tasks share the key TEST, so they must run one at a time in submission order;
        // the 10 ms sleep gives them time to overlap if that were not kept.
        for (int i = 0; i < 10; i++) {
            final int k = i;
            executor.submit(
                new OrderedRunnable() {
                    public void run() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            ;
                        }

                        executions.add(k);
                    }

                    public Object getKey() {
                        return "TEST";
                    }


                }
            );
        }

        try {
            // shutdown still lets the queued tasks finish, and about 100 ms of sleeps fits in the
            // 1000 ms wait.
            executor.shutdown();
            executor.awaitTermination(1000, TimeUnit.MILLISECONDS);
            for (Integer i = 0; i < 10; i++) {
                assertEquals(i, executions.get(i));
            }
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    public void testCleanup() {
        final List<Object> executions = new ArrayList<Object>();
        OrderedThreadPoolExecutor executor = new OrderedThreadPoolExecutor.Builder().build();

        Future future = executor.submit(
            new OrderedRunnable() {
                public void run() {
                    executions.add(getKey());
                }

                public Object getKey() {
                    return "TEST1";
                }


            }
        );
        // submit goes through newTaskFor, which wraps ordered runnables in OrderedRunnableFuture
        // so they keep their key.
        assertTrue(future instanceof OrderedThreadPoolExecutor.OrderedRunnableFuture);
        try {
            future.get(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        assertEquals(1, executions.size());
        int currentTrials = 0;
        // The future completes inside the task run, before InnerExecutor removes its key from the
        // map, so the map is polled up to 10 times at 1 s intervals.
        while (!executor.getInnerExecutorMap().isEmpty() && currentTrials < 10) {
            currentTrials++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                throw new RuntimeException(ie);
            }
        }
        // upon completion all tasks must be removed
        assertTrue(executor.getInnerExecutorMap().isEmpty());
    }

    public void testShutdownAndSubmitWithQueueBackup() throws Exception {
        OrderedThreadPoolExecutor executor = new OrderedThreadPoolExecutor.Builder().build();
        TestOrderedRunnable firstTask = new TestOrderedRunnable("myTask", 2000);
        // Both tasks share key myTask, so the second waits in that key's queue while the first
        // sleeps 2 s.
        executor.submit(firstTask);
        executor.submit(new TestOrderedRunnable("myTask", 2000));

        executor.shutdown();
        // Returns once run has counted the latch down, so the first task is running, not merely
        // queued.
        assertTrue(firstTask.awaitStart(1, TimeUnit.SECONDS));

        try {
            // After shutdown the handler is a LoggedAbortPolicy and trySubmit checks isShutdown
            // first, so this submit throws.
            executor.submit(new TestOrderedRunnable("myTask", 2000));
            fail("should have thrown RejectedExecutionException");
        } catch (RejectedExecutionException e) {
            // ok
        }

        executor.shutdownNow();
        // Six seconds exceeds the 4 s that both 2 s tasks would need in sequence.
        assertTrue("executor did not terminate", executor.awaitTermination(6, TimeUnit.SECONDS));
    }

    public void testShutdownNowWithQueueBackup() throws Exception {
        OrderedThreadPoolExecutor executor = new OrderedThreadPoolExecutor.Builder().build();
        TestOrderedRunnable longTask = new TestOrderedRunnable("myTask", 10 * 1000);
        TestOrderedRunnable shortTask = new TestOrderedRunnable("myTask", 0);
        Future<?> f1 = executor.submit(longTask);
        Future<?> f2 = executor.submit(shortTask);
        assertTrue(longTask.awaitStart(1, TimeUnit.SECONDS));
        executor.shutdownNow();

        // shutdownNow interrupts the sleeping long task, which catches the interrupt and returns,
        // so its future completes within 1 s.
        f1.get(1, TimeUnit.SECONDS);
        assertTrue(longTask.isInterruptDetected());

        try {
            // The short task only sat in the long task's per-key queue, so it never starts and its
            // future never completes.
            f2.get(1, TimeUnit.SECONDS);
            fail("should have thrown TimeoutException");
        } catch (TimeoutException e) {
            // ok
        }
        assertFalse(shortTask.isRunCalled());

        assertTrue("executor did not terminate", executor.isTerminated());
    }

    /**
     * With a count of one the task is its own start signal: run counts down first, so awaitStart
     * waits for the start and isRunCalled reports it.
     */
    static class TestOrderedRunnable extends CountDownLatch implements OrderedRunnable {
        private final Object _taskKey;
        private final long _waitMillis;
        private volatile boolean _interruptDetected;

        TestOrderedRunnable(Object inTaskKey, long inWaitMillis) {
            super(1);
            _taskKey = inTaskKey;
            _waitMillis = inWaitMillis;
        }

        public Object getKey() {
            return _taskKey;
        }

        public boolean awaitStart(long inTime, TimeUnit inTimeUnit) throws InterruptedException {
            return await(inTime, inTimeUnit);
        }

        public boolean isRunCalled() {
            return getCount() == 0;
        }

        public void run() {
            countDown();
            if (_waitMillis > 0) {
                try {
                    Thread.sleep(_waitMillis);
                } catch (InterruptedException e) {
                    LOGGER.debug("interrupt detected");
                    _interruptDetected = true;
                    // Restoring the flag leaves the worker interrupted, which stops
                    // InnerExecutor's after-shutdown loop before it runs the remaining tasks of
                    // this key.
                    Thread.currentThread().interrupt();
                }
            }
        }

        public boolean isInterruptDetected() {
            return _interruptDetected;
        }

        @Override
        public String toString() {
            return super.toString() + "-" + _taskKey;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(OrderedThreadPoolExecutorSaTestSuite.class);

    static {
        // Debug level makes this class's interrupt message visible.
        LOGGER.setLevel(Level.DEBUG);
    }

}

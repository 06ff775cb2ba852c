/*
 * Builds several deadlocks on purpose and checks each one through
 * TestUtils.executeAndAssertDeadlock. Each test passes it the tasks that should block, the latch
 * they count down once they are in place, and the thread states they are expected to end in. The
 * two-part cases share DEADLOCK_SYNCHRONIZER, so both parts hold their first lock before either
 * asks for its second. Any task that gets past its blocking call reaches
 * escalateDeadlockNotHappened, which fails the test.
 */
package com.talbero.framework.util.concurrent;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.BiConsumer;

/**
 * A set of classic Java deadlock cases.
 *
 */
public class ThreadDeadlockSaTestSuite extends BaseTestCase {

	public ThreadDeadlockSaTestSuite(String inS) {
        super(inS);
    }

    public void testClassicDeadlockUsingMonitorLocks() throws Exception {
        Object lock1 = new Object();
        Object lock2 = new Object();

        // ensureDeadlock starts at 2, so neither part moves on until both hold their first
        // monitor; signalDeadlock reaches zero only after both parts have passed that point.
        CountDownLatch ensureDeadlock = new CountDownLatch(2);
        CountDownLatch signalDeadlock = new CountDownLatch(2);

        Callable<Void> deadlockPart1 = new MonitorLockDeadlockOnePart(lock1, lock2, ensureDeadlock, signalDeadlock);
        // The lock order is swapped: part 1 holds lock1 and wants lock2, while part 2 holds lock2
        // and wants lock1.
        Callable<Void> deadlockPart2 = new MonitorLockDeadlockOnePart(lock2, lock1, ensureDeadlock, signalDeadlock);

        // Both threads wait to enter a synchronized block, so BLOCKED is expected for each.
        TestUtils.executeAndAssertDeadlock(Arrays.asList(deadlockPart1, deadlockPart2),
                Collections.singletonList(signalDeadlock),
                Arrays.asList(Thread.State.BLOCKED, Thread.State.BLOCKED));
    }

    public void testClassicDeadlockUsingExplicitLocks() throws Exception {
        ReentrantLock lock1 = new ReentrantLock();
        ReentrantLock lock2 = new ReentrantLock();

        CountDownLatch ensureDeadlock = new CountDownLatch(2);
        CountDownLatch signalDeadlock = new CountDownLatch(2);

        Callable<Void> deadlockPart1 = new ExplicitLockDeadlockOnePart(lock1, lock2, ensureDeadlock, signalDeadlock);
        Callable<Void> deadlockPart2 = new ExplicitLockDeadlockOnePart(lock2, lock1, ensureDeadlock, signalDeadlock);

        // ReentrantLock.lock parks the waiting thread, so the expected state is WAITING rather
        // than the BLOCKED seen with monitors.
        TestUtils.executeAndAssertDeadlock(Arrays.asList(deadlockPart1, deadlockPart2),
                Collections.singletonList(signalDeadlock),
                Arrays.asList(Thread.State.WAITING, Thread.State.WAITING));
    }

    public void testReadWriteLockDeadlock() throws Exception {
        ReadWriteLock lock1 = new ReentrantReadWriteLock();
        ReadWriteLock lock2 = new ReentrantReadWriteLock();

        Lock readLock1 = lock1.readLock();
        Lock writeLock1 = lock1.writeLock();

        Lock readLock2 = lock2.readLock();
        Lock writeLock2 = lock2.writeLock();

        CountDownLatch ensureDeadlock = new CountDownLatch(2);
        CountDownLatch signalDealock = new CountDownLatch(2);

        // A ReentrantReadWriteLock grants its write lock only when no other thread holds its read
        // lock, so each part, holding one read lock, waits forever for the other's write lock.
        Callable<Void> deadlockPart1 = new ExplicitLockDeadlockOnePart(readLock1, writeLock2, ensureDeadlock, signalDealock);
        Callable<Void> deadlockPart2 = new ExplicitLockDeadlockOnePart(readLock2, writeLock1, ensureDeadlock, signalDealock);

        TestUtils.executeAndAssertDeadlock(Arrays.asList(deadlockPart1, deadlockPart2),
                Collections.singletonList(signalDealock),
                Arrays.asList(Thread.State.WAITING, Thread.State.WAITING));
    }

    public void testSingleThreadDeadlock() throws Exception {
        // A join on the current thread waits for that same thread to end, which cannot happen
        // while it is waiting, so the task stays WAITING.
        Callable<Void> singleThreadDeadlock = () -> {
            // :KLUDGE: Odd case for a single thread deadlock
            Thread.currentThread().join();

            escalateDeadlockNotHappened();

            return null;
        };

        TestUtils.executeAndAssertDeadlock(singleThreadDeadlock, Thread.State.WAITING);
    }

    public void testOneThreadRemainsInRunnableStateDeadlock() throws Exception {
            CountDownLatch ensureDeadlock = new CountDownLatch(2);
            CountDownLatch signalDeadlock = new CountDownLatch(2);

            Callable<Void> deadlockPart1 = () -> {
                // Part 1 takes the lock that Deadlock's static initializer will need and never
                // releases it.
                LOCK_FOR_CLASS_INITIALIZATION.lock();
                DEADLOCK_SYNCHRONIZER.accept(ensureDeadlock, signalDeadlock);

                // Waits until part 2 has started initializing Deadlock, so the next line finds
                // that initialization in progress on another thread.
                LATCH_FOR_CLASS_INITIALIZATION.await();

                // The JVM makes this thread wait for part 2 to finish initializing Deadlock; the
                // test expects this wait to show as RUNNABLE.
                new Deadlock();
                escalateDeadlockNotHappened();

                return null;
            };

            Callable<Void> deadlockPart2 = () -> {
                DEADLOCK_SYNCHRONIZER.accept(ensureDeadlock, signalDeadlock);

                // Triggers Deadlock's static initializer, which releases part 1 and then parks on
                // the lock part 1 holds, giving WAITING.
                new Deadlock();
                escalateDeadlockNotHappened();

                return null;
            };

            TestUtils.executeAndAssertDeadlock(Arrays.asList(deadlockPart1, deadlockPart2),
                    Collections.singletonList(signalDeadlock),
                    Arrays.asList(Thread.State.RUNNABLE, Thread.State.WAITING));
    }

    /**
     * Called only past a point where the thread should already be stuck; fail ends the test with
     * an assertion error.
     */
    private static void escalateDeadlockNotHappened() {
        fail("This statement should not been reached. Expected deadlock did not happen.");
    }

    /**
     * Its static block runs once, on first instantiation, and here never completes; the latch it
     * opens has a count of 1, so the class-initialization test can work only once per class
     * loader.
     */
    private static class Deadlock {
        static {
            LATCH_FOR_CLASS_INITIALIZATION.countDown();
            LOCK_FOR_CLASS_INITIALIZATION.lock();
        }
    }

    private static class MonitorLockDeadlockOnePart implements Callable<Void> {

        private final Object _lock1;
        private final Object _lock2;
        private final CountDownLatch _ensureDeadlock;
        private final CountDownLatch _signalDeadlock;

        private MonitorLockDeadlockOnePart(Object inLock1, Object inLock2, CountDownLatch inEnsureDeadlock, CountDownLatch inSignalDeadlock) {
            _lock1 = inLock1;
            _lock2 = inLock2;
            _ensureDeadlock = inEnsureDeadlock;
            _signalDeadlock = inSignalDeadlock;
        }

        @Override
        public Void call() {
            synchronized (_lock1) {
                DEADLOCK_SYNCHRONIZER.accept(_ensureDeadlock, _signalDeadlock);

                synchronized (_lock2) {
                    escalateDeadlockNotHappened();
                }
            }

            return null;
        }
    }

    private static class ExplicitLockDeadlockOnePart implements Callable<Void> {

        private final Lock _lock1;
        private final Lock _lock2;
        private final CountDownLatch _ensureDeadlock;
        private final CountDownLatch _signalDeadlock;

        private ExplicitLockDeadlockOnePart(Lock inLock1, Lock inLock2, CountDownLatch inEnsureDeadlock, CountDownLatch inSignalDeadlock) {
            _lock1 = inLock1;
            _lock2 = inLock2;
            _ensureDeadlock = inEnsureDeadlock;
            _signalDeadlock = inSignalDeadlock;
        }

        @Override
        public Void call() {
            // No unlock follows, so the first lock stays held and keeps the other part stuck.
            _lock1.lock();
            DEADLOCK_SYNCHRONIZER.accept(_ensureDeadlock, _signalDeadlock);
            _lock2.lock();

            escalateDeadlockNotHappened();

            return null;
        }
    }

    /**
     * Each part counts down the first latch and waits for it to reach zero, so both hold their
     * first lock before either asks for its second. The second latch then tells the waiting test
     * that this part is in place. An interrupt during await is rethrown unchecked, because a
     * BiConsumer cannot throw checked exceptions.
     */
    private static final BiConsumer<CountDownLatch, CountDownLatch> DEADLOCK_SYNCHRONIZER = (inDeadlockSynchLatch, inEvaluationReadyLatch) -> {
        try {
            inDeadlockSynchLatch.countDown();
            inDeadlockSynchLatch.await();
            inEvaluationReadyLatch.countDown();
        } catch (InterruptedException inE) {
            throw new RuntimeException(inE);
        }
    };

    /**
     * These are static so that Deadlock's static initializer can reach them.
     */
    private static final ReentrantLock LOCK_FOR_CLASS_INITIALIZATION = new ReentrantLock();
    private static final CountDownLatch LATCH_FOR_CLASS_INITIALIZATION = new CountDownLatch(1);
    
}

package com.talbero.util.concurrent;

import com.google.common.collect.Iterators;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * An alternative implementation of {@link ThreadPoolExecutor} that supports ordered/serialized execution within groups
 * of tasks. Ordered tasks have user-defined key attached to them, any two tasks with the same key will never run
 * concurrently. The order of execution between tasks with the same key is guaranteed to match exactly the order of
 * submission (unlike the regular {@link ThreadPoolExecutor}).
 *
 */
public class OrderedThreadPoolExecutor extends ThreadPoolExecutor implements OrderedThreadPoolExecutorMBean {
    /**
     * Default number of threads in the thread pool
     */
    public static final int DEFAULT_CORE_THREADS = 5;
    /**
     * Default maximum number of threads in the thread pool
     */
    public static final int DEFAULT_MAX_THREADS = 20;

    /** The default value for the executor shutdown due to inactivity in seconds */
    public static final int DEFAULT_TIMEOUT_SECS = 30;

    public OrderedThreadPoolExecutor(String inName) {
        this(inName, DEFAULT_CORE_THREADS, DEFAULT_MAX_THREADS, DEFAULT_TIMEOUT_SECS, TimeUnit.SECONDS);
    }

    public OrderedThreadPoolExecutor() {
        this(OrderedThreadPoolExecutor.class.getSimpleName());
    }

    public OrderedThreadPoolExecutor(String inName, int inCoreThreads, int inMaxThreads, long inTimeout, TimeUnit inUnit) {
        // The queue has no capacity bound, so it never refuses a task and the pool does not grow
        // past inCoreThreads.
        super(inCoreThreads,
                inMaxThreads,
                inTimeout,
                inUnit,
                new LinkedBlockingQueue<>(),
                new NamedThreadFactory(Executors.defaultThreadFactory(), inName)

        );
        _name = inName;
        JMXUtils.registerMBean(this);
    }

    protected Map<Object, InnerExecutor> getInnerExecutorMap() {
        return Collections.unmodifiableMap(_innerExecutors);
    }

    @Override
    public void execute(Runnable inTask) {
        // addTask returns false when the key's InnerExecutor finished after it was looked up. Once
        // finished, it is no longer used, so the retry looks up or makes another one.
        if (inTask instanceof OrderedRunnable) {
            boolean done;
            do {
                done = trySubmit((OrderedRunnable) inTask);
            } while (!done);
        } else {
            super.execute(inTask);
        }
    }

    @Override
    public void shutdown() {
        // The shutdown checks in trySubmit rely on the logging rejection handler being installed
        // before the pool reports shut down.
        beforeShutdown();
        super.shutdown();
    }

    @NotNull
    @Override
    public List<Runnable> shutdownNow() {
        beforeShutdown();
        return super.shutdownNow();
    }

    @Override
    protected void terminated() {
        LOGGER.info("thread pool " + _name + " has terminated");
        super.terminated();
    }

    private void beforeShutdown() {
        // A repeat shutdown or shutdownNow is a no-op here, so logging and MBean removal happen
        // once.
        if (isShutdown()) {
            return;
        }
        long completedTasks = getCompletedTaskCount();
        int enqueuedTasks = getQueue().size();
        int activeTasks = getActiveCount();

        LOGGER.info("shutting down " + _name + ": approx " + activeTasks + " active threads, " + enqueuedTasks +
                    " enqueued tasks, " + completedTasks + " completed tasks");
        // do not allow any new tasks into the queue
        // note that we must allow our internal tasks to be rejected as we may have already queued them at this point
        setRejectedExecutionHandler(new LoggedAbortPolicy());
        JMXUtils.unregisterMBean(this);
    }

    private static class LoggedAbortPolicy extends ThreadPoolExecutor.AbortPolicy {
        @Override
        public void rejectedExecution(Runnable inRunnable, ThreadPoolExecutor inExecutor) {
            LOGGER.warn("executor has been shutdown, task is rejected " + inRunnable);
            super.rejectedExecution(inRunnable, inExecutor);
        }
    }


    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable inRunnable, T inValue) {
        // Keeps the key on the future that submit() hands to execute; a plain FutureTask would
        // lose it, and the task would run unordered.
        return (inRunnable instanceof OrderedRunnable) ? new OrderedRunnableFuture<T>((OrderedRunnable) inRunnable, inValue) :
                super.newTaskFor(inRunnable, inValue);
    }

    private boolean trySubmit(OrderedRunnable inRunnable) {
        // make it as early as possible so we have better chance to throw (this is just for a speed optimization)
        if (isShutdown()) {
            // this will always throw as we disable normal task acceptance on shutdown
            getRejectedExecutionHandler().rejectedExecution(inRunnable, this);
        }
        InnerExecutor innerExecutor = getInnerExecutor(inRunnable.getKey());
        return innerExecutor.addTask(inRunnable);
    }

    private InnerExecutor getInnerExecutor(Object inKey) {
        InnerExecutor executor = _innerExecutors.get(inKey);
        if (executor == null) {
            executor = new InnerExecutor(inKey);
            // putIfAbsent keeps a single InnerExecutor per key when two threads make one at the
            // same time.
            InnerExecutor oldExecutor = _innerExecutors.putIfAbsent(inKey, executor);
            if (oldExecutor != null) {
                executor = oldExecutor;
            }
        }
        return executor;
    }

    private final ConcurrentMap<Object, InnerExecutor> _innerExecutors = new ConcurrentHashMap<>();
    private final String _name;


    public String getName() {
        return _name;
    }


    /**
     * Runs the tasks of one key one at a time, in the order added. A non-empty list means a run of
     * this object is queued or in progress.
     */
    private final class InnerExecutor implements Runnable {
        InnerExecutor(Object inKey) {
            _key = inKey;
        }

        public boolean addTask(Runnable inCommand) {
            boolean needsExecution;
            synchronized (_tasks) {
                // _finished is set under this lock in the same step that sees the list empty, so a
                // task is either queued ahead of that step or refused here and retried.
                if (_finished) { // race between completion and appending of a task
                    return false;
                }
                // Only the first task into an empty list queues a run; later tasks wait in the
                // list, which keeps the key serial.
                needsExecution = _tasks.isEmpty();
                _tasks.add(inCommand);
            }
            if (needsExecution) {
                // InnerExecutor is not an OrderedRunnable, so this goes through the plain pool
                // path and does not recurse into trySubmit.
                submit(this);
            }
            return true;
        }

        public void run() {
            Runnable task;
            synchronized (_tasks) {
                // The task stays in the list while it runs and is run outside the lock, so addTask
                // is not blocked meanwhile.
                task = _tasks.getFirst();
            }
            try {
                task.run();
            } catch (Throwable inThrowable) {
                LOGGER.error("Exception during task execution", inThrowable);
            }

            List<Runnable> remainingTasks;
            synchronized (_tasks) {
                _tasks.removeFirst();    // Removing task after running allows us to find/redirect tasks while running.
                if (_tasks.isEmpty()) { // no tasks left
                    _finished = true;
                    _innerExecutors.remove(_key);
                    return;
                }
                if (!isShutdown()) {
                    try {
                        // One task per pool run, so other keys get their turn between tasks of
                        // this key.
                        submit(this);
                        return;
                    } catch (RejectedExecutionException e) {
                        // valid race condition - we check _isShutdown and immediately execute - is can become shutdown in between
                    }
                }
                // now we are more complicated
                _finished = true;
                // Copied so the rest can run outside the lock.
                remainingTasks = new LinkedList<>(_tasks);
            }

            // the executor has been shutdown in the middle of our task execution
            // so just finish our tasks
            LOGGER.debug(remainingTasks.size() + " tasks remain after shutdown...");
            // The consuming iterator removes each task as it is handed out, so whatever is left
            // after the loop never started.
            Iterator<Runnable> remaining = Iterators.consumingIterator(remainingTasks.iterator());
            // shutdownNow interrupts the workers, which stops the drain here.
            while (remaining.hasNext() && !Thread.currentThread().isInterrupted()) {
                remaining.next().run();
            }

            if (!remainingTasks.isEmpty()) {
                LOGGER.warn(remainingTasks.size() + " did not start execution before the executor was forcibly shutdown");
            }
        }

        public long getTaskCount() {
            // Read without the lock, so only a hint; it counts the task now running.
            return _tasks.size();
        }

        private final LinkedList<Runnable> _tasks = new LinkedList<>();

        private final Object _key;

        private boolean _finished;
    }


    /**
     * @return total number of tasks pending execution (note that this is just a hint, as the actual value may have already changed)
     */
    public long getTotalTaskCount() {
        long count = 0;
        for (InnerExecutor executor : new ArrayList<>(_innerExecutors.values())) {
            count += executor.getTaskCount();
        }
        return count;
    }

    /**
     * @param inKey a key for ordered tasks
     * @return number of tasks pending execution for the given key (note that this is just a hint, as the actual value may have already changed)
     */
    @Override
    public long getTaskCountFor(String inKey) {
        long count = 0;
        InnerExecutor executor = _innerExecutors.get(inKey);
        if (executor != null) {
            count = executor.getTaskCount();
        }
        return count;
    }

    /**
     * @return a map of keys and pending execution tasks for each key (note that this is just a hint, as the actual values may change shortly)
     */
    public Map<String, Long> getTaskCountByKey() {
        Map<String, Long> countByKey;
        countByKey = new HashMap<String, Long>(_innerExecutors.size());
        Map<Object, InnerExecutor> executors = new HashMap<Object, InnerExecutor>(_innerExecutors);
        for (Map.Entry<Object, InnerExecutor> entry : executors.entrySet()) {
            // Keys are reduced to toString, so distinct keys with the same text share one entry
            // and only one of their counts stays.
            countByKey.put(entry.getKey().toString(), entry.getValue().getTaskCount());
        }
        return countByKey;
    }

    @NotNull
    public String getServiceName() {
        return getName();
    }

    @NotNull
    public String getServiceType() {
        return TYPE;
    }

    public static class Builder {

        public Builder setName(String inName) {
            _name = inName;
            return this;
        }

        public Builder setCoreThreads(int inCoreThreads) {
            _coreThreads = inCoreThreads;
            return this;
        }

        public Builder setMaxThreads(int inMaxThreads) {
            _maxThreads = inMaxThreads;
            return this;
        }

        public Builder setTimeout(long inTimeout) {
            _timeout = inTimeout;
            return this;
        }

        public Builder setUnit(TimeUnit inUnit) {
            _unit = inUnit;
            return this;
        }

        private String _name = OrderedThreadPoolExecutor.class.getSimpleName();
        private int _coreThreads = DEFAULT_CORE_THREADS;
        /**
         * The default here is 100, not DEFAULT_MAX_THREADS.
         */
        private int _maxThreads = 100;
        private long _timeout = DEFAULT_TIMEOUT_SECS;
        private TimeUnit _unit = TimeUnit.SECONDS;

        public OrderedThreadPoolExecutor build() {
            return new OrderedThreadPoolExecutor(_name, _coreThreads, _maxThreads, _timeout, _unit);
        }
    }

    private static final String TYPE = "ThreadPools";


    static class OrderedRunnableFuture<T> extends FutureTask<T> implements OrderedRunnable {
        private OrderedRunnableFuture(OrderedRunnable inRunnable, T inResult) {
            super(inRunnable, inResult);
            // The key is read once, when the future is made.
            _key = inRunnable.getKey();
        }

        public Object getKey() {
            return _key;
        }

        private final Object _key;

        public String toString() {
            return "OrderedRunnableFuture{" +
                   "_key=" + _key +
                   '}';
        }
    }

    private static final Logger LOGGER = Logger.getLogger(OrderedThreadPoolExecutor.class);

}

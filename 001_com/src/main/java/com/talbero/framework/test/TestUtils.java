package com.talbero.framework.test;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.apache.log4j.Logger;

/**
 * Static helpers for tests: response assertions, thread state and deadlock checks, thread dumps,
 * message translation and clipboard access.
 */
public class TestUtils {

    /**
     * How long a test waits for latches and thread states before it gives up.
     */
    private static final long WAIT_TIMEOUT_MILLIS = 30000L;
    private static final long POLL_INTERVAL_MILLIS = 50L;
    private static final String UNDERLINE_UNICODE = "\u0332";

    private TestUtils() {
    }

    //~ response assertions ------------------------------------------------------------------------

    public static void assertTrueResponseSuccess(MessageCollector inMessageCollector) {
        assertTrueResponseSuccess(null, inMessageCollector);
    }

    /**
     * Fails if the collector holds an error; the failure message lists the collected messages.
     */
    public static void assertTrueResponseSuccess(String inComment, MessageCollector inMessageCollector) {
        Assert.assertNotNull(prefix(inComment) + "message collector is null", inMessageCollector);
        if (inMessageCollector.hasError()) {
            Assert.fail(prefix(inComment) + "response has errors: " + inMessageCollector.toString());
        }
    }

    public static void assertTrueResponseSuccess(BizResponse inResponse) {
        Assert.assertNotNull("response is null", inResponse);
        assertTrueResponseSuccess(null, inResponse.getMessageCollector());
    }

    public static void assertResponseFailed(MessageCollector inMessageCollector, PropertyKey inExpectedKey) {
        assertResponseFailed(null, inMessageCollector, inExpectedKey);
    }

    /**
     * Fails unless the collector holds an error and a message with the expected key.
     */
    public static void assertResponseFailed(String inComment, MessageCollector inMessageCollector, PropertyKey inExpectedKey) {
        Assert.assertNotNull(prefix(inComment) + "message collector is null", inMessageCollector);
        Assert.assertTrue(prefix(inComment) + "response was expected to fail with " + inExpectedKey, inMessageCollector.hasError());
        if (inExpectedKey != null) {
            Assert.assertTrue(prefix(inComment) + "expected message " + inExpectedKey + " not found in " + inMessageCollector.toString(),
                    inMessageCollector.containsMessage(inExpectedKey));
        }
    }

    /**
     * Fails unless the collector holds an error and a message with the expected key whose text names
     * each of the expected values: the text of a failure, or else the key's format
     * filled with the message's parameters.
     */
    public static void assertResponseFailed(MessageCollector inMessageCollector, PropertyKey inExpectedKey, Object... inExpectedParms) {
        assertResponseFailed(null, inMessageCollector, inExpectedKey);
        String expected = Arrays.toString(inExpectedParms);
        for (UserMessage message : inMessageCollector.<UserMessage>getMessages()) {
            String text = message instanceof Throwable ? ((Throwable) message).getLocalizedMessage()
                    : BizViolation.formatMessage(message.getMessageKey(), message.getParms());
            if (inExpectedKey.equals(message.getMessageKey()) && text != null
                    && Arrays.stream(inExpectedParms).allMatch(parm -> text.contains(String.valueOf(parm)))) {
                return;
            }
        }
        Assert.fail("expected message " + inExpectedKey + " with parameters " + expected + " not found in " + inMessageCollector.toString());
    }

    public static void assertResponseFailed(BizResponse inResponse, PropertyKey inExpectedKey) {
        Assert.assertNotNull("response is null", inResponse);
        assertResponseFailed(null, inResponse.getMessageCollector(), inExpectedKey);
    }

    /**
     * Logs the exception and fails the test with the comment and the exception text.
     */
    public static void failOnException(String inComment, Throwable inCaughtException, TestCase inTestCase) {
        String testName = inTestCase == null ? "" : inTestCase.getClass().getName() + "." + inTestCase.getName() + ": ";
        LOGGER.error(testName + inComment, inCaughtException);
        Assert.fail(testName + inComment + ": " + inCaughtException);
    }

    //~ translation --------------------------------------------------------------------------------

    public static String getMessage(PropertyKey inKey, UserContext inUserContext) {
        return getMessage(inKey, null, inUserContext);
    }

    /**
     * @return the message of the key translated for the user's locale
     */
    public static String getMessage(PropertyKey inKey, Object[] inParams, UserContext inUserContext) {
        return TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator().getMessage(inKey, inParams);
    }

    /**
     * @return the label as a menu shows it, with its first character underlined as the mnemonic
     */
    public static String getTransformedMenuItemLabel(String inLabel) {
        if (inLabel == null || inLabel.trim().length() == 0) {
            return inLabel;
        }
        return inLabel.substring(0, 1) + UNDERLINE_UNICODE + inLabel.substring(1);
    }

    //~ clipboard ----------------------------------------------------------------------------------

    /**
     * @return the text on the system clipboard, or null if there is none or no display
     */
    public static String getClipboard() {
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(null);
        try {
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception e) {
            LOGGER.warn("getClipboard: could not read the clipboard: " + e);
        }
        return null;
    }

    /**
     * Puts the text on the system clipboard; does nothing without a display or for null text.
     */
    public static void setClipboard(String inText) {
        if (GraphicsEnvironment.isHeadless() || inText == null) {
            return;
        }
        StringSelection selection = new StringSelection(inText);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    //~ threads ------------------------------------------------------------------------------------

    /**
     * Runs a task that is expected to block for good and checks that its thread ends up in the state.
     */
    public static <T> List<Future<T>> executeAndAssertDeadlock(Callable<T> inTask, Thread.State inExpectedState) throws Exception {
        return executeAndAssertThreadsInStates(Collections.singletonList(inTask), Collections.<CountDownLatch>emptyList(),
                Collections.singletonList(inExpectedState), true);
    }

    /**
     * Runs tasks that are expected to deadlock each other. Waits for the latches, then checks that the
     * thread of each task reaches the expected state (given in task order).
     */
    public static <T> List<Future<T>> executeAndAssertDeadlock(List<? extends Callable<T>> inTasks, List<CountDownLatch> inLatches,
                                                               List<Thread.State> inExpectedStates) throws Exception {
        return executeAndAssertThreadsInStates(inTasks, inLatches, inExpectedStates, true);
    }

    /**
     * Runs each task on its own daemon thread (so blocked threads do not keep the JVM alive), waits for
     * the latches to reach zero, then waits until the thread of each task is in the expected state.
     * When no deadlock is expected the results of the tasks are checked as well, so an exception
     * thrown by a task fails the test.
     *
     * @return the futures of the tasks, in task order
     */
    public static <T> List<Future<T>> executeAndAssertThreadsInStates(List<? extends Callable<T>> inTasks, List<CountDownLatch> inLatches,
                                                                      List<Thread.State> inExpectedStates, boolean inDeadlockExpected)
            throws Exception {
        Assert.assertEquals("one expected state per task", inTasks.size(), inExpectedStates.size());
        final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
        final AtomicInteger counter = new AtomicInteger();
        ExecutorService executor = Executors.newFixedThreadPool(inTasks.size(), new ThreadFactory() {
            public Thread newThread(Runnable inRunnable) {
                Thread thread = new Thread(inRunnable, "test-task-" + counter.incrementAndGet());
                thread.setDaemon(true);
                threads.add(thread);
                return thread;
            }
        });
        List<Future<T>> futures = new ArrayList<Future<T>>();
        try {
            for (Callable<T> task : inTasks) {
                futures.add(executor.submit(task));
            }
            // no more tasks: each thread ends (TERMINATED) once its task is done
            executor.shutdown();
            for (CountDownLatch latch : inLatches) {
                if (!latch.await(WAIT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                    Assert.fail("latch did not reach zero in " + WAIT_TIMEOUT_MILLIS + " ms\n" + getAllThreadDump());
                }
            }
            // The pool creates its threads lazily; wait until every task has one.
            long deadline = System.currentTimeMillis() + WAIT_TIMEOUT_MILLIS;
            while (threads.size() < inTasks.size() && System.currentTimeMillis() < deadline) {
                Thread.sleep(POLL_INTERVAL_MILLIS);
            }
            if (!inDeadlockExpected) {
                for (Future<T> future : futures) {
                    future.get(WAIT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                }
            }
            List<Thread.State> actualStates = waitForThreadStates(threads, inExpectedStates, deadline);
            Assert.assertEquals("thread states\n" + getAllThreadDump(), inExpectedStates, actualStates);
        } finally {
            // the threads are not interrupted: the caller releases blocked ones and reads their results
            executor.shutdown();
        }
        return futures;
    }

    private static List<Thread.State> waitForThreadStates(List<Thread> inThreads, List<Thread.State> inExpectedStates, long inDeadline)
            throws InterruptedException {
        List<Thread.State> actual = getStates(inThreads);
        while (!actual.equals(inExpectedStates) && System.currentTimeMillis() < inDeadline) {
            Thread.sleep(POLL_INTERVAL_MILLIS);
            actual = getStates(inThreads);
        }
        return actual;
    }

    private static List<Thread.State> getStates(List<Thread> inThreads) {
        List<Thread.State> states = new ArrayList<Thread.State>();
        synchronized (inThreads) {
            for (Thread thread : inThreads) {
                states.add(thread.getState());
            }
        }
        return states;
    }

    /**
     * @return the stack of the calling thread, with the locks it holds
     */
    public static String getCurrentThreadDump() {
        ThreadInfo[] infos = THREAD_MX_BEAN.getThreadInfo(new long[]{Thread.currentThread().getId()}, true, true);
        return getThreadDump(infos);
    }

    /**
     * @return the stacks of all live threads, with the locks they hold and wait for
     */
    public static String getAllThreadDump() {
        return getThreadDump(THREAD_MX_BEAN.dumpAllThreads(true, true));
    }

    /**
     * @return the given thread infos as text, one block per thread
     */
    public static String getThreadDump(ThreadInfo[] inThreadInfos) {
        StringBuilder buf = new StringBuilder();
        if (inThreadInfos == null) {
            return "";
        }
        for (ThreadInfo info : inThreadInfos) {
            if (info == null) {
                continue;
            }
            buf.append('"').append(info.getThreadName()).append("\" id=").append(info.getThreadId())
                    .append(' ').append(info.getThreadState());
            if (info.getLockName() != null) {
                buf.append(" on ").append(info.getLockName());
            }
            if (info.getLockOwnerName() != null) {
                buf.append(" owned by \"").append(info.getLockOwnerName()).append("\" id=").append(info.getLockOwnerId());
            }
            buf.append('\n');
            for (StackTraceElement element : info.getStackTrace()) {
                buf.append("\tat ").append(element).append('\n');
            }
            if (info.getLockedSynchronizers() != null) {
                for (Object sync : info.getLockedSynchronizers()) {
                    buf.append("\t- locked ").append(sync).append('\n');
                }
            }
            buf.append('\n');
        }
        return buf.toString();
    }

    private static String prefix(String inComment) {
        return inComment == null ? "" : inComment + ": ";
    }

    private static final ThreadMXBean THREAD_MX_BEAN = ManagementFactory.getThreadMXBean();
    private static final Logger LOGGER = Logger.getLogger(TestUtils.class);
}

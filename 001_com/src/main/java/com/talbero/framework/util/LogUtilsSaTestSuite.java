package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import junit.framework.TestSuite;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.jetbrains.annotations.NotNull;

/**
 * Test suite that ensures logging works as expected - i.e., the framework's LEVELs are displayed correctly and that
 * they both also do not get filtered out by log4j's logging engine.
 */
public class LogUtilsSaTestSuite extends BaseTestCase {

	public LogUtilsSaTestSuite(String inName) {
		super(inName);
	}

	public static TestSuite suite() throws Exception {
		return new TestSuite(LogUtilsSaTestSuite.class);
	}

	/**
	 * Ensures that the retrieval of the logger is concurrent. The test is non-deterministic and does not actually assert
	 * anything as if there is a deadlock it will manifest itself as threads blocking indefinitely.
	 *
	 * @throws Exception in case of failure
	 */
	public void doNotTestForceLogConcurrency() throws Exception {
		// Removing the root appenders keeps the 200,000 events (two tasks of REPEATS each) from
		// being written anywhere.
		Logger.getRootLogger().removeAllAppenders();
		String testLoggerName = "testlogger";
		Logger logger1 = Logger.getLogger(testLoggerName);
		String childLoggerName = testLoggerName + ".childlogger";
		Logger logger2 = Logger.getLogger(childLoggerName);
		// Neither logger has its own level, so both inherit. The forced task logs on the parent
		// while the plain task logs on its child.
		assertNull(logger1.getLevel());
		assertNull(logger2.getLevel());
		int numThreads = 2;
		ExecutorService es = Executors.newFixedThreadPool(numThreads);
		CompletableFuture[] futures = new CompletableFuture[numThreads];
		for (int i = 0; i < numThreads; i++) {
			// Even indexes get the forced task and odd indexes the plain one. With two threads,
			// that is one of each.
			Runnable runnable = i % 2 == 0 ? getForcedLoggingTask(logger1) : getPlainLoggingTask(logger2);
			futures[i] = CompletableFuture.runAsync(runnable, es);
		}
		es.shutdown();
		// allOf returns once every task finishes. A deadlock shows up as this call never
		// returning.
		CompletableFuture.allOf(futures).get();
	}

	/**
	 * Returns a task that produces a large number of logging events with {@link LogUtils}' force logging.
	 *
	 * @param inLogger the logger on which logging events are produced
	 *
	 * @return a runnable that does the described work
	 */
	private Runnable getForcedLoggingTask(Logger inLogger) {
		return () -> {
			for (int i = 0; i < REPEATS; i++) {
				LogUtils.forceLogAtDebug(inLogger, "forced logging test message");
			}
		};
	}

	/**
	 * Returns a task that produces a large number of logging events with {@link Logger} directly.
	 *
	 * @param inLogger the logger on which logging events are produced
	 *
	 * @return a runnable that does the described work
	 */
	private Runnable getPlainLoggingTask(Logger inLogger) {
		return () -> {
			for (int i = 0; i < REPEATS; i++) {
				inLogger.debug("plain logging test message");
			}
		};
	}

	/**
	 * Tests the {@link LogUtils#forceLogAtInfo(Logger, Object)} method and that it logs as expected.
	 */
	public void testForceLogAtInfo() {
		String message = "my message is the best";
		String loggerName = "testForceLogAtInfo";
		Logger logger = Logger.getLogger(loggerName);
		InMemoryLog4JAppender appender = new InMemoryLog4JAppender();
		// Attached to the root logger, the appender receives the named logger's events through
		// additivity.
		Logger.getRootLogger().addAppender(appender);
		try {
			LogUtils.forceLogAtInfo(logger, message);
			logger.setLevel(Level.WARN); // Ensures that the log statement is caught if the level were checked
			LogUtils.forceLogAtInfo(logger, message);
			// The forced levels rank below ERROR, so this third call is filtered out. Only the
			// calls with no level set and with WARN are recorded.
			logger.setLevel(Level.ERROR); // Ensures that the log statement is caught if the level were checked
			LogUtils.forceLogAtInfo(logger, message);
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}

		List<LoggingEvent> events = appender.getLoggingEvents();
		assertEquals("unexpected number of log events", 2, events.size());
		LoggingEvent e;
		// The appender stores the newest event first, so index 0 is the last recorded call. Both
		// recorded events are identical.
		e = events.get(0);
		// The FQCN is the class name log4j uses to locate the calling frame.
		assertSame(LogUtils.FQCN, e.getFQNOfLoggerClass());
		assertSame(LogUtils.FORCED_INFO, e.level);
		assertSame(message, e.getMessage());
	}

	/**
	 * Tests the {@link LogUtils#forceLogAtDebug(Logger, Object)} method and that it logs as expected.
	 */
	public void testForceLogAtDebug() {
		String message = "my message is the best";
		String loggerName = "testForceLogAtDebug";
		Logger logger = Logger.getLogger(loggerName);
		InMemoryLog4JAppender appender = new InMemoryLog4JAppender();
		Logger.getRootLogger().addAppender(appender);
		try {
			LogUtils.forceLogAtDebug(logger, message);
			logger.setLevel(Level.WARN); // Ensures that the log statement is caught if the level were checked
			LogUtils.forceLogAtDebug(logger, message);
			logger.setLevel(Level.ERROR); // Ensures that the log statement is caught if the level were checked
			LogUtils.forceLogAtDebug(logger, message);
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}

		List<LoggingEvent> events = appender.getLoggingEvents();
		assertEquals("unexpected number of log events", 2, events.size());
		LoggingEvent e;
		e = events.get(0);
		assertSame(LogUtils.FQCN, e.getFQNOfLoggerClass());
		assertSame(LogUtils.FORCED_DEBUG, e.level);
		assertSame(message, e.getMessage());
	}

	/**
	 * Tests the features of the LEVELs, especially how they interact with the built-in log4j levels.
	 */
	public void testLogLevelBehavior() {
		// Ranking at or above WARN lets forced events pass a logger set to WARN. Ranking below
		// ERROR lets ERROR still silence them.
		assertTrue(LogUtils.FORCED_INFO.isGreaterOrEqual(Level.WARN)); // This ensures events will be logged and not filtered out
		assertFalse(LogUtils.FORCED_INFO.isGreaterOrEqual(Level.ERROR));
		// The forced levels print as the ordinary names, even though they rank as WARN.
		assertEquals("INFO", LogUtils.FORCED_INFO.toString());
		assertTrue(LogUtils.FORCED_DEBUG.isGreaterOrEqual(Level.WARN)); // This ensures events will be logged and not filtered out
		assertFalse(LogUtils.FORCED_DEBUG.isGreaterOrEqual(Level.ERROR));
		assertEquals("DEBUG", LogUtils.FORCED_DEBUG.toString()); // Level logs as debug
		// The forced levels must stay distinct from each other and from every built-in level.
		assertFalse("cannot be equal", LogUtils.FORCED_DEBUG.equals(LogUtils.FORCED_INFO));
		List<Level> levels = Arrays.asList(Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.OFF);
		assertFalse(levels.contains(LogUtils.FORCED_INFO));
		assertFalse(levels.contains(LogUtils.FORCED_DEBUG));
	}

	/**
	 * Ensures that the forced {@link Level}s survive serialization and deserialization.
	 */
	public void testLogLevelsAreSerializable() {
		// A deserialized copy must compare equal to the constant.
		Level copyDebug = SerializableUtils.copySerializable(LogUtils.FORCED_DEBUG);
		assertEquals(LogUtils.FORCED_DEBUG, copyDebug);
		Level copyInfo = SerializableUtils.copySerializable(LogUtils.FORCED_INFO);
		assertEquals(LogUtils.FORCED_INFO, copyInfo);
	}

	private static final int REPEATS = 100_000;

	/**
	 * Simple non-blocking in-memory logger for use in tests.
	 */
	private static final class InMemoryLog4JAppender extends AppenderSkeleton {

		@NotNull
		private final LinkedList<LoggingEvent> _loggingEvents = new LinkedList<>();

		/**
		 * addFirst keeps the newest event first. The synchronization covers appends from several
		 * threads.
		 */
		protected synchronized void append(@NotNull LoggingEvent inEvent) {
			_loggingEvents.addFirst(inEvent);
		}

		public synchronized void close() {
			_loggingEvents.clear();
		}

		public boolean requiresLayout() {
			return false;
		}

		@NotNull
		private synchronized List<LoggingEvent> getLoggingEvents() {
			// The copy lets the test read the events after the lock is released.
			return new ArrayList<>(_loggingEvents);
		}
	}

}

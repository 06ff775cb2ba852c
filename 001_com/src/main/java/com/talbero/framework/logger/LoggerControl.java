package com.talbero.framework.logger;

import com.google.common.base.Preconditions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * A <a href="http://junit.org/">jUnit</a> {@link TestRule} for controlling and testing {@link Logger}s.
 * 
 * <p>
 * {@link LoggerControl} can interact with log4j 1.2 {@link Logger}s in two ways:
 * </p>
 * 
 * <ul>
 * <li>
 * it can {@linkplain #setLevel(Logger, Level) change the level} of loggers during a test, restoring the loggers to
 * their original state at the conclusion of every test
 * <li>
 * it can {@linkplain #expect(Logger) assert} that zero or more log messages will be emitted on a logger during a test.
 * </ul>
 * 
 * <h2>Usage</h2>
 * 
 * <p>
 * Use it as a public field in your test, either as a <code>@Rule</code> or by calling {@link #afterTest()} from an
 * <code>@After</code> method.
 * </p>
 * 
 * <p>
 * You can pair a {@link LoggerControl} rule with other rules into a <code>RuleChain</code>, but this is optional.
 * </p>
 * 
 * <p>
 * All state is reset between tests by the same {@link LoggerControl}, so you can reuse it safely.
 * </p>
 * 
 */
public class LoggerControl implements TestRule {

	/**
	 * Per thread, the most recently constructed control; held weakly so that a discarded control
	 * can still be garbage collected.
	 */
	static final ThreadLocal<Reference<LoggerControl>> LAST_USED = new ThreadLocal<>();

	/**
	 * Guards the modified loggers, the expectations and the cleanup flag.
	 */
	protected final Object _lock = new Object();

	protected final Map<Logger, Level> _modifiedLoggers = new HashMap<>();

	protected final List<LoggerExpectation> _expectations = new LinkedList<>();

	/**
	 * Set by the first cleanup and cleared by onNewTest; while it is set, expect() refuses new
	 * expectations.
	 */
	protected boolean _cleanupCalled;

	/**
	 * Constructs a {@link LoggerControl}.
	 *
	 * @throws AssertionError if the previous {@link LoggerControl} created in the same thread was not properly
	 * cleaned up.
	 */
	public LoggerControl() {
		// Fails at construction if the previous control in this thread still holds state or never
		// ran its cleanup.
		checkPreviousControl();
	}

	/**
	 * Records this control as the last one used in the current thread and checks that the previous one, if still
	 * reachable, was reset and cleaned up.
	 */
	final void checkPreviousControl() {
		final Reference<LoggerControl> currentRef = new WeakReference<>(this);
		final Reference<LoggerControl> previousRef = LAST_USED.get();
		// Replaced before checking, so even when the check throws, the next control compares
		// against this one.
		LAST_USED.set(currentRef);

		if (previousRef == null) {
			return;
		}

		final LoggerControl oldControl = previousRef.get();
		// A previous control that was already collected has nothing left to check.
		if (oldControl == null) {
			return;
		}

		// A previous control passes only if it was cleaned up and emptied; one that was created
		// but never cleaned up fails even if it holds no state.
		if (oldControl.isReadyForNewTest() && oldControl.isCleanupCalled()) {
			return;
		}

		throw new AssertionError("previous LoggerControl was not properly reset between tests");
	}

	boolean isReadyForNewTest() {
		synchronized (_lock) {
			return _modifiedLoggers.isEmpty() && _expectations.isEmpty();
		}
	}

	boolean isCleanupCalled() {
		synchronized (_lock) {
			return _cleanupCalled;
		}
	}

	/**
	 * Set the level for a particular class's log. The level will remain set until the {@link #afterTest()} callback is
	 * invoked. The class's parent loggers will not be affected.
	 *
	 * @param inClass the class whose {@link Logger} needs to be modified
	 * @param inLevel the target level for the logger
	 * @see Logger#getLogger(Class)
	 * @see Logger#setLevel(Level)
	 */
	public void setLevel(final Class<?> inClass, final Level inLevel) {
		setLevel(Logger.getLogger(inClass), inLevel);
	}

	/**
	 * Set the level for a particular named log. The level will remain set until the {@link #afterTest()} callback is
	 * invoked. The {@code category}'s parent loggers will not be affected.
	 *
	 * @param inCategory the logger name for the logger to be changed
	 * @param inLevel the target level for the logger
	 * @see Logger#getLogger(String)
	 * @see Logger#setLevel(Level)
	 */
	public void setLevel(final String inCategory, final Level inLevel) {
		setLevel(Logger.getLogger(inCategory), inLevel);
	}

	/**
	 * Sets the level of a {@link Logger}. The level will remain set until the {@link #afterTest()} callback is invoked.
	 * If the logger has its level set more than once, the level it had before the first change is the one restored.
	 *
	 * @param inLogger the {@link Logger} to set
	 * @param inLevel the target level to set on the {@link Logger}
	 */
	public void setLevel(final Logger inLogger, final Level inLevel) {
		synchronized (_lock) {
			// When the logger is already tracked, only its level changes; the level stored from
			// the first change stays as the one to restore.
			if (_modifiedLoggers.containsKey(inLogger)) {
				inLogger.setLevel(inLevel);
			} else {
				final Level previousLevel = inLogger.getLevel();
				// Level objects are compared by identity; when the level is unchanged the logger
				// is not tracked, so nothing is restored for it.
				if (previousLevel != inLevel) { // no point storing the previous value if it was the same
					inLogger.setLevel(inLevel);
					// previousLevel may be null, meaning the logger inherits from its parent;
					// restoring null makes it inherit again.
					_modifiedLoggers.put(inLogger, previousLevel);
				}
			}
		}
	}

	/**
	 * Expects messages on a particular named category/logger.
	 * <p>
	 * If the logger has a minimum level threshold, that level is used as the minimum level assertion for any messages
	 * being monitored. Use {@link #setLevel(Logger, Level)} prior to calling this method if you would like to adjust
	 * that level.
	 * </p>
	 *
	 * @param inCategory the logger category where the messages were sent
	 * @return an expectation to continue to add qualifiers to the logging message
	 */
	public LoggerExpectation expect(final String inCategory) {
		return expect(Logger.getLogger(inCategory));
	}

	/**
	 * Expects messages on a logger named by some the category of some <code>inClass</code>.
	 * <p>
	 * If the logger has a minimum level threshold, that level is used as the minimum level assertion for any messages
	 * being monitored. Use {@link #setLevel(Class, Level)} prior to calling this method if you would like to adjust
	 * that level.
	 * </p>
	 *
	 * @param inClass the class whose name will be the name of the logger category being asserted against
	 * @return an expectation to continue to add qualifiers to the logging message
	 */
	public LoggerExpectation expect(final Class<?> inClass) {
		return expect(Logger.getLogger(inClass));
	}

	/**
	 * Expects messages on a particular {@link Logger}.
	 * <p>
	 * If the logger has a minimum level threshold, that level is used as the minimum level assertion for any messages
	 * being monitored. Use {@link #setLevel(Logger, Level)} prior to calling this method if you would like to adjust
	 * that level.
	 * </p>
	 *
	 * @param inLogger the {@link Logger} (not its ancestors) on which the messages are expected
	 * @return an expectation to continue to add qualifiers to the logging message
	 */
	public LoggerExpectation expect(final Logger inLogger) {
		synchronized (_lock) {
			// Between cleanup and the next onNewTest, creating an expectation throws
			// IllegalStateException.
			Preconditions.checkState(!_cleanupCalled, "no more expectations may be created with this LoggerControl");

			final LoggerExpectation expectation = new LoggerExpectation(inLogger);
			// Registered so that cleanupAppenders and doAssertions reach it at the end of the
			// test.
			_expectations.add(expectation);
			return expectation;
		}
	}

	/**
	 * A {@linkplain TestRule test rule} callback to perform a {@link LoggerControl}. You will not in general directly
	 * call this method unless you are doing something exotic with your tests.
	 *
	 * @param inBase base statement
	 * @param inDescription the test description
	 * @return the statement to execute
	 * @see TestRule
	 */
	@Override
	public Statement apply(final Statement inBase, final Description inDescription) {
		// Runs when the rule is applied, before the test statement is evaluated.
		onNewTest();
		return new LoggerStatement(inBase);
	}

	/**
	 * Called before each new test, checking that the {@link LoggerControl} is in a valid state.
	 * <p>
	 * You should not normally call this method. This method is called before the statement runs.
	 * </p>
	 *
	 * @throws IllegalStateException if this {@link LoggerControl} still holds state from an earlier test.
	 */
	final void onNewTest() {
		synchronized (_lock) {
			// Leftover levels or expectations from an earlier test make this throw; otherwise
			// expect() is allowed again.
			Preconditions.checkState(isReadyForNewTest(), "LoggerControl is not ready for new test");
			_cleanupCalled = false;
		}
	}

	/**
	 * Called after each test when the {@link LoggerControl} is not used as a rule, typically from an
	 * <code>@After</code> method. Removes the appenders, restores the log levels and checks the expectations.
	 * 
	 * @throws LoggerAssertion if any expected log messages were missed or some unexpected ones were present
	 */
	public final void afterTest() throws LoggerAssertion {
		synchronized (_lock) {
			// Appenders and levels are reset before the assertions, so a failing assertion still
			// leaves the loggers restored.
			cleanupAppenders();
			restoreLogLevels();
			doAssertions();
		}
	}

	/**
	 * Removes the appenders of all expectations, at most once per test.
	 */
	void cleanupAppenders() {
		synchronized (_lock) {
			// let's not try this if it's already been called
			if (!_cleanupCalled) {
				_cleanupCalled = true;
				_expectations.forEach(LoggerExpectation::removeAppender);
			}
		}
	}

	/**
	 * Restores all log levels and removes the stored level values from the storage.
	 */
	void restoreLogLevels() {
		for (final Map.Entry<Logger, Level> e: _modifiedLoggers.entrySet()) {
			e.getKey().setLevel(e.getValue());
		}
		// Clearing the map is part of what isReadyForNewTest checks.
		_modifiedLoggers.clear();
	}

	void doAssertions() {
		// The list is emptied before any assertion runs, so a failing expectation still leaves the
		// control ready for the next test.
		final List<LoggerExpectation> copy = new ArrayList<>(_expectations);
		_expectations.clear();
		// The first failing expectation throws, and the ones after it are not checked.
		copy.forEach(LoggerExpectation::doAssertions);
	}

	/**
	 * A statement that will do the tear-down of changes made by the {@link LoggerControl} to ensure they are removed at
	 * the appropriate time in the evaluation.
	 * <p>
	 * Cleanup always runs in the finally block of {@link #evaluate()}; the assertions only run when the test body
	 * completes normally.
	 * </p>
	 */
	class LoggerStatement extends Statement {
		private final Statement _next;

		LoggerStatement(final Statement inNext) {
			_next = inNext;
		}

		@Override
		public void evaluate() throws Throwable {
			boolean completed = false;
			try {
				_next.evaluate();
				completed = true;
			} finally {
				// Runs even when the test body throws, so levels are always put back.
				cleanupAppenders();
				restoreLogLevels();
				if (!completed) {
					synchronized (_lock) {
						_expectations.clear();
					}
				}
			}
			// Skipped when the test body threw, because that exception leaves the method from the
			// finally block.
			doAssertions(); // let failures propagate
		}
	}
}

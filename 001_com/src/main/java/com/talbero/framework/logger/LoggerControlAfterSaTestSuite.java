/*
 * Tests LoggerControl used without @Rule, with afterTest called from an @After method, so
 * restoring levels and checking expectations both happen in tearDown. In JUnit 4 rules wrap
 * @Before and @After as well as the test, so the ExpectedException rule can catch a
 * LoggerAssertion thrown from tearDown. The tests cover how setLevel records a logger's original
 * level, and cases where expectations pass or fail.
 */
package com.talbero.framework.logger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

/**
 * Tests for situations where a {@link LoggerControl} will be called as a {@link After} method.
 */
public class LoggerControlAfterSaTestSuite {

	private static final Logger LOGGER = Logger.getLogger(LoggerControlAfterSaTestSuite.class);

	/**
	 * An {@link ExpectedException} to check for an error only on certain tests.
	 */
	@Rule
	public final ExpectedException _expectedException = ExpectedException.none();

	/**
	 * Not a rule, so apply is never called. JUnit builds a new instance for each test, and that
	 * constructor fails unless the previous instance had afterTest run on it.
	 */
	public final LoggerControl _loggerControl = new LoggerControl();

	@Before
	public void setLogLevels() {
		// A null level makes the logger inherit its effective level from its ancestors, so
		// getLevel returns null at the start of each test.
		LOGGER.setLevel(null); // in case other classes or runs set this unexpectedly
	}

	@After
	public void tearDown() throws Exception {
		// Removes appenders, restores levels, then asserts; an unmet expectation throws
		// LoggerAssertion from here.
		_loggerControl.afterTest();
	}

	@Test
	public void testSetLevelWhenCurrentValueIsNull() {
		_loggerControl.setLevel(LOGGER, Level.TRACE);

		Assert.assertEquals(Level.TRACE, LOGGER.getLevel());
		// containsKey is needed because the stored original level is null, and get alone could not
		// tell a stored null from a missing entry.
		Assert.assertTrue(_loggerControl._modifiedLoggers.containsKey(LOGGER));
		Assert.assertNull(_loggerControl._modifiedLoggers.get(LOGGER));
	}

	@Test
	public void testSetLevelWhenCurrentValueIsWarn() {
		LOGGER.setLevel(Level.WARN);

		_loggerControl.setLevel(LOGGER, Level.TRACE);

		Assert.assertEquals(Level.TRACE, LOGGER.getLevel());
		Assert.assertTrue(_loggerControl._modifiedLoggers.containsKey(LOGGER));
		Assert.assertEquals(Level.WARN, _loggerControl._modifiedLoggers.get(LOGGER));
	}

	@Test
	public void testSetLevelTwice() {
		_loggerControl.setLevel(LOGGER, Level.TRACE);
		_loggerControl.setLevel(LOGGER, Level.DEBUG);

		Assert.assertEquals(Level.DEBUG, LOGGER.getLevel());
		Assert.assertTrue(_loggerControl._modifiedLoggers.containsKey(LOGGER));
		// The second call finds the logger already recorded and only changes its level, so the
		// first original value is kept.
		Assert.assertNull(_loggerControl._modifiedLoggers.get(LOGGER)); // original null level is kept
	}

	@Test
	public void testExpectMessagePasses() {
		_loggerControl.setLevel(LOGGER, Level.TRACE);
		final String myMessage = "abcde";

		_loggerControl.expect(LOGGER).withMessage("abcde")
				.withMessage("bcd");

		LOGGER.debug("abcde");

		// afterTest() below will perform the assertions
	}

	@Test
	public void testExpectMessageParentLogger() {
		// Only the parent category gets DEBUG; LOGGER's own level stays null, so it inherits DEBUG
		// and the debug call is emitted.
		_loggerControl.setLevel("com.talbero.framework.logger", Level.DEBUG);
		final String myMessage = "abcde";

		_loggerControl.expect(LOGGER).withMessage("abcde");

		LOGGER.debug("abcde");

		// afterTest() below will perform the assertions
	}

	@Test
	public void testExpectMessageFails() {
		// Nothing is logged, so the expectation is unmet and tearDown throws.
		_expectedException.expect(LoggerAssertion.class);
		final String myMessage = "abcde";

		_loggerControl.expect(LOGGER).withMessage("abcde");
	}

	@Test
	public void testExpectMessageFailsParentLogger() {
		_expectedException.expect(LoggerAssertion.class);
		_loggerControl.setLevel("com.talbero.framework.logger", Level.DEBUG);
		final String myMessage = "abcde";

		_loggerControl.expect(LOGGER).withMessage("abcde");

		// The parent's DEBUG level disables trace, so this message is never emitted and the
		// expectation fails.
		LOGGER.trace("abcde");
	}

	@Test
	public void testExpectWithNoMessagePasses() {
		_loggerControl.expect(LOGGER).withNoMessages();

		// nothing is logged
	}

	@Test
	public void testExpectWithNoMessageFails() {
		_expectedException.expect(LoggerAssertion.class);

		_loggerControl.setLevel(LOGGER, Level.DEBUG);

		_loggerControl.expect(LOGGER).withNoMessages();

		// DEBUG set on LOGGER lets this message through, which breaks withNoMessages.
		LOGGER.debug("container not found");
	}

	@Test
	public void testExpectWithNoMessageLessThanPasses() {
		_loggerControl.setLevel(LOGGER, Level.DEBUG);

		_loggerControl.expect(LOGGER).withNoMessagesLessThan(Level.DEBUG);

		LOGGER.debug("messageA");
		// DEBUG as the effective level keeps log4j from emitting this trace call at all.
		LOGGER.trace("messageB"); // ignored
	}

	@Test
	public void testExpectMessageWithStrictOrderPasses() {
		// INFO lets both the info and warn calls below through.
		_loggerControl.setLevel(LOGGER, Level.INFO);

		_loggerControl.expect(LOGGER).withMessage("messageA")
				.withMessage("messageB", Level.WARN)
				.withStrictOrder(true);

		LOGGER.info("messageA");
		LOGGER.warn("messageB");
	}
}

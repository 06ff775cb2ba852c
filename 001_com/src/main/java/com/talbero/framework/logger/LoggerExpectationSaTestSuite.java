/*
 * Exercises LoggerExpectation against one shared static log4j logger. Each test builds an
 * expectation, which attaches a fresh MemoryAppender, then logs through LOGGER and calls
 * doAssertions. The ExpectedException rule checks the LoggerAssertion type and fragments of its
 * message. Tests that need a DEBUG event recorded raise the level first, because resetLogger
 * leaves the logger at WARN, which drops DEBUG events before they reach any appender.
 */
package com.talbero.framework.logger;

import java.util.Collections;
import java.util.function.Predicate;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoggerExpectationSaTestSuite {

  private static final Logger LOGGER = Logger.getLogger(LoggerExpectationSaTestSuite.class);

  private static final String MESSAGEA = "messageA";
  private static final String MESSAGEB = "messageB";

  /**
   * It must be configured before the throwing call, and every expectMessage fragment added must
   * appear in the thrown message.
   */
  @Rule
  public final ExpectedException _exceptionRule = ExpectedException.none();

  /**
   * Runs after every test, restoring WARN and stripping all appenders so appenders from earlier
   * tests do not pile up on the static logger.
   */
  @After
  public void resetLogger() {
    LOGGER.setLevel(Level.WARN);
    LOGGER.removeAllAppenders();
  }

  @Test
  public void testRemoveAppender() throws Exception {
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    assertNotNull(e._appender);
    // Collections.list turns log4j's Enumeration of appenders into a list so contains can be used.
    assertTrue(Collections.list(LOGGER.getAllAppenders()).contains(e._appender));
    e.removeAppender();
    assertFalse(Collections.list(LOGGER.getAllAppenders()).contains(e._appender));
  }

  @Test
  public void testWithStrictOrderOneExpectationNoEvents() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting message containing: 'messageA'");
    _exceptionRule.expectMessage("but found: none");
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    // Confirms that strict order is off until requested.
    assertFalse(e._strictOrder);
    e.withStrictOrder(true);
    assertTrue(e._strictOrder);
    e.withMessage(MESSAGEA);
    e.doAssertions();
  }

  /**
   * In strict mode, an event with no expectations fails at sequence 0 as unexpected.
   */
  @Test
  public void testWithStrictOrderNoExpectationsOneEvent() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("unexpected log event: messageA (WARN)");
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withStrictOrder(true);
    LOGGER.warn(MESSAGEA);
    e.doAssertions();
  }

  @Test
  public void testWithStrictOrderNoExpectationsNoEvents() throws Exception {
    // With no expectations and no recorded events, doAssertions throws nothing.
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withStrictOrder(false);
    e.doAssertions();
  }

  /**
   * The message matches but the event is ERROR, not WARN, so index 0 fails.
   */
  @Test
  public void testStrictOrderFailsMatch() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting message containing: 'messageA' and level=WARN");
    _exceptionRule.expectMessage("but found: messageA (ERROR)");
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withStrictOrder(true);
    e.withMessage(MESSAGEA, Level.WARN);
    LOGGER.error(MESSAGEA);
    e.doAssertions();
  }

  /**
   * Trace: index 0 pairs A/WARN with the warn of messageA and passes; index 1 pairs B/WARN with
   * the error of messageA and fails, before index 2 is reached.
   */
  @Test
  public void testStrictOrderFailsSequence() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting message containing: 'messageB' and level=WARN");
    _exceptionRule.expectMessage("but found: messageA (ERROR)");
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withStrictOrder(true).withMessage(MESSAGEA, Level.WARN).withMessage(MESSAGEB, Level.WARN).withMessage("messageA", Level.ERROR);
    LOGGER.warn(MESSAGEA);
    LOGGER.error(MESSAGEA);
    LOGGER.warn(MESSAGEB);
    e.doAssertions();
  }

  @Test
  public void testSubstringPredicate() {
    Predicate<String> p = LoggerExpectation.substring("ess");
    assertTrue(p.test("message"));
    assertFalse(p.test("XY"));
  }

  @Test
  public void testWithMessagePasses() throws Exception {
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessage(MESSAGEA);
    LOGGER.warn(MESSAGEA, new IllegalStateException());
    e.doAssertions();
  }

  @Test
  public void testWithMessageFails() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting message containing: 'messageA'");
    _exceptionRule.expectMessage("but found: none");
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessage(MESSAGEA);
    LOGGER.warn(MESSAGEB, new IllegalStateException());
    e.doAssertions();
  }

  @Test
  public void testWithMessageAndThrowablePasses() {
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessageAndThrowable(MESSAGEA);
    LOGGER.warn(MESSAGEA, new IllegalStateException());
    e.doAssertions();
  }

  /**
   * The event is logged without a throwable, so no event meets the expectation and doAssertions
   * throws.
   */
  @Test
  public void testWithMessageAndThrowableFails() {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting message containing: 'messageA' and non-null throwable");
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessageAndThrowable(MESSAGEA);
    LOGGER.warn(MESSAGEA);
    e.doAssertions();
  }

  @Test
  public void testWithMessageAndThrowableLevelPasses() {
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessageAndThrowable(MESSAGEA, Level.WARN);
    LOGGER.warn(MESSAGEA, new IllegalStateException());
    e.doAssertions();
  }

  @Test
  public void testWithMessageAndThrowableLevelFails() {
    _exceptionRule.expect(LoggerAssertion.class);
    // The expected text follows the builder's wording exactly, including where the quote falls.
    _exceptionRule.expectMessage("expecting message containing: 'messageA and level=WARN and non-null throwable");
    _exceptionRule.expectMessage("but found: none");
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessageAndThrowable(MESSAGEA, Level.WARN);
    LOGGER.warn(MESSAGEA);
    e.doAssertions();
  }

  @Test
  public void testWithMessageAndSpecificThrowablePasses() {
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessageAndThrowable(MESSAGEA, Level.WARN, IllegalStateException.class);
    LOGGER.warn(MESSAGEA, new IllegalStateException());
    e.doAssertions();
  }

  /**
   * IllegalArgumentException is not an IllegalStateException, so throwableType rejects the only
   * event.
   */
  @Test
  public void testWithMessageAndSpecificThrowableFails() {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting message containing: 'messageA and level=WARN and IllegalStateException");
    _exceptionRule.expectMessage("but found: none");
    LoggerExpectation e = new LoggerExpectation(LOGGER);
    e.withMessageAndThrowable(MESSAGEA, Level.WARN, IllegalStateException.class);
    LOGGER.warn(MESSAGEA, new IllegalArgumentException());
    e.doAssertions();
  }

  /**
   * With the logger at WARN, as resetLogger leaves it, the debug call is dropped before reaching
   * the appender, so nothing is recorded.
   */
  @Test
  public void testWithNoMessagePasses() {
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessages();
    LOGGER.debug("this message won't append");
    e.doAssertions();
  }

  @Test
  public void testWithNoMessageFails() {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting no messages");
    _exceptionRule.expectMessage("but found: this message will append (DEBUG)");
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessages();
    // Raising the level after construction still records the event, because the appender is
    // already attached and the level is checked at logging time.
    LOGGER.setLevel(Level.DEBUG);
    LOGGER.debug("this message will append");
    e.doAssertions();
  }

  @Test
  public void testWithNoMessagesContainingPasses() throws Exception {
    // "messageA" does not contain "messageB", so the absence holds.
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessagesContaining(MESSAGEB);
    LOGGER.warn(MESSAGEA);
    e.doAssertions();
  }

  @Test
  public void testWithNoMessagesContainingFails() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting no messages containing: messageB");
    _exceptionRule.expectMessage("but found: messageB (WARN)");
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessagesContaining(MESSAGEB);
    LOGGER.warn(MESSAGEB, new IllegalStateException());
    e.doAssertions();
  }

  @Test
  public void testWithNoMessagesAtLevelPasses() throws Exception {
    // The event is WARN, which does not equal ERROR, so nothing matches.
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessagesAtLevel(Level.ERROR);
    LOGGER.warn(MESSAGEB, new IllegalStateException());
    e.doAssertions();
  }

  @Test
  public void testWithNoMessagesAtLevelFails() throws Exception {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting no messages at level: ERROR");
    _exceptionRule.expectMessage("but found: messageB (ERROR)");
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessagesAtLevel(Level.ERROR);
    LOGGER.error(MESSAGEB, new IllegalStateException());
    e.doAssertions();
  }

  /**
   * ERROR is not below ERROR, and the debug call is dropped at WARN, so no recorded event matches.
   */
  @Test
  public void testWithNoMessagesLessThanPasses() {
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessagesLessThan(Level.ERROR);
    LOGGER.error(MESSAGEB);
    LOGGER.debug(MESSAGEA);
    e.doAssertions();
  }

  @Test
  public void testWithNoMessagesLessThanFails() {
    _exceptionRule.expect(LoggerAssertion.class);
    _exceptionRule.expectMessage("expecting no messages less than: ERROR");
    _exceptionRule.expectMessage("but found: messageA (DEBUG)");
    LoggerExpectation e = (new LoggerExpectation(LOGGER)).withNoMessagesLessThan(Level.ERROR);
    // Now the DEBUG event is recorded and is the first match; the ERROR event before it is not
    // below ERROR.
    LOGGER.setLevel(Level.DEBUG);
    LOGGER.error(MESSAGEB);
    LOGGER.debug(MESSAGEA);
    e.doAssertions();
  }
}

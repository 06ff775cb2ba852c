/*
 * Records log4j events in memory and checks them against expectations a test declares. The
 * constructor attaches a MemoryAppender to the logger, so a test must create the object before
 * logging. It then adds presence and absence expectations through chained calls, and finally calls
 * doAssertions. Presence expectations are checked first, either in any order or, with strict
 * order, position by position. Absence expectations are checked after that. Each failure throws a
 * LoggerAssertion that names the expectation, the offending event and the logger.
 */
package com.talbero.framework.logger;

import com.talbero.framework.util.Predicates;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class LoggerExpectation {

  final Logger _logger;
  /**
   * Created and attached in the constructor, so only events logged after construction, and at a
   * level the logger lets through, are ever recorded.
   */
  final MemoryAppender _appender;

  /**
   * False by default, so presence checks ignore order and extra events unless
   * withStrictOrder(true) is called.
   */
  boolean _strictOrder;

  /**
   * Each entry fails doAssertions if any recorded event matches it.
   */
  final List<Expectation> _absencePredicates = new LinkedList<>();
  /**
   * Presence expectations in the order they were added; in strict mode the entry at index i must
   * match the recorded event at index i.
   */
  final List<Expectation> _orderedPredicates = new LinkedList<>();

  public LoggerExpectation(Logger inLogger) {
    _logger = inLogger;
    _appender = new MemoryAppender();
    _logger.addAppender(_appender);
  }

  /**
   * Until this is called the appender stays on the logger and keeps recording.
   */
  void removeAppender() {
    _logger.removeAppender(_appender);
  }

  public LoggerExpectation withStrictOrder(boolean inStrictOrder) {
    _strictOrder = inStrictOrder;
    return this;
  }

  /**
   * Level and throwable are unconstrained; only the rendered message must contain the substring.
   */
  public LoggerExpectation withMessage(String inSubstring) {
    final String message = "expecting message containing: '" + inSubstring + '\'';
    final LoggingEventPredicate predicate = createPredicate(substring(inSubstring), anyLevel(), Predicates.alwaysTrue());
    return withMessageMatching(predicate, message);
  }

  public LoggerExpectation withMessage(String inSubstring, Level inLevel) {
    final String message = "expecting message containing: '" + inSubstring + "' and level=" + inLevel.toString();
    LoggingEventPredicate predicate = createPredicate(substring(inSubstring), levelEquals(inLevel), Predicates.alwaysTrue());
    return withMessageMatching(predicate, message);
  }

  public LoggerExpectation withMessageAndThrowable(String inSubstring) {
    final String message = "expecting message containing: '" + inSubstring + "' and non-null throwable";
    LoggingEventPredicate predicate = createPredicate(substring(inSubstring), anyLevel(), hasThrowable());
    return withMessageMatching(predicate, message);
  }

  public LoggerExpectation withMessageAndThrowable(String inSubstring, Level inLevel) {
    final String message = "expecting message containing: '" + inSubstring + " and level=" + inLevel.toString() + " and non-null throwable";
    LoggingEventPredicate predicate = createPredicate(substring(inSubstring), levelEquals(inLevel), hasThrowable());
    return withMessageMatching(predicate, message);
  }

  /**
   * inClass.isInstance lets subclasses match; an event without throwable information is rejected
   * by the null check in throwableType.
   */
  public <T extends Throwable> LoggerExpectation withMessageAndThrowable(String inSubstring, Level inLevel, Class<T> inClass) {
    final String message = "expecting message containing: '" + inSubstring + " and level=" + inLevel.toString() + " and " + inClass.getSimpleName();
    LoggingEventPredicate predicate = createPredicate(substring(inSubstring), levelEquals(inLevel), throwableType(inClass));
    return withMessageMatching(predicate, message);
  }

  /**
   * Appends to the presence list, so the order of these calls sets the order that strict mode
   * demands.
   */
  public LoggerExpectation withMessageMatching(Predicate<LoggingEvent> inPredicate, String inTestExplanation) {
    _orderedPredicates.add(new Expectation(inTestExplanation, inPredicate));
    return this;
  }

  String addLoggerName(String inMessage) {
    return inMessage + "(logger=" + _logger.getName() + ')';
  }

  LoggingEventPredicate createPredicate(Predicate<String> inMessage, Predicate<Level> inLevel, final Predicate<ThrowableInformation> inThrowable) {
    return new LoggingEventPredicate(inMessage, inLevel, inThrowable);
  }

  public LoggerExpectation withNoMessages() {
    final String message = "expecting no messages";
    return withNoMessagesMatching(Predicates.alwaysTrue(), message);
  }

  public LoggerExpectation withNoMessagesContaining(String inSubstring) {
    final String message = "expecting no messages containing: " + inSubstring;
    LoggingEventPredicate predicate = createPredicate(substring(inSubstring), Predicates.alwaysTrue(), Predicates.alwaysTrue());
    return withNoMessagesMatching(predicate, message);
  }

  public LoggerExpectation withNoMessagesAtLevel(Level inLevel) {
    final String message = "expecting no messages at level: " + inLevel;
    LoggingEventPredicate predicate = createPredicate(Predicates.alwaysTrue(), levelEquals(inLevel), Predicates.alwaysTrue());
    return withNoMessagesMatching(predicate, message);
  }

  /**
   * An event exactly at inLevel or above is allowed; with ERROR, a DEBUG event matches and fails
   * the check while an ERROR event does not.
   */
  public LoggerExpectation withNoMessagesLessThan(Level inLevel) {
    final String message = "expecting no messages less than: " + inLevel.toString();
    final LoggingEventPredicate predicate = createPredicate(Predicates.alwaysTrue(), levelLessThan(inLevel), Predicates.alwaysTrue());
    return withNoMessagesMatching(predicate, message);
  }

  public LoggerExpectation withNoMessagesMatching(Predicate<LoggingEvent> inPredicate, String inTestExplanation) {
    _absencePredicates.add(new Expectation(inTestExplanation, inPredicate));
    return this;
  }

  /**
   * Case-sensitive String.contains; substring("ess") accepts "message" and rejects "XY".
   */
  static Predicate<String> substring(final String inString) {
    return s -> s.contains(inString);
  }

  static Predicate<Level> levelEquals(final Level inLevel) {
    return inLevel::equals;
  }

  /**
   * True only when level is strictly below inLevel: DEBUG against ERROR gives !false, so true;
   * ERROR against ERROR gives false.
   */
  static Predicate<Level> levelLessThan(final Level inLevel) {
    return level -> !level.isGreaterOrEqual(inLevel);
  }

  static Predicate<ThrowableInformation> hasThrowable() {
    return Predicates.isNotNull();
  }

  static  Predicate<ThrowableInformation> throwableType(final Class<? extends Throwable> inClass) {
    return i -> i != null && inClass.isInstance(i.getThrowable());
  }

  static Predicate<Level> anyLevel() {
    return Predicates.alwaysTrue();
  }

  /**
   * Checks the recorded events against the presence and absence expectations, throwing a LoggerAssertion on the first failure.
   */
  void doAssertions() {
    // Works on the copy returned by getEvents, so events logged while checking do not change the
    // outcome.
    List<LoggingEvent> events = _appender.getEvents();
    if(_strictOrder) {
      assertMessagePresenceStrictOrder(events);
    } else {
      assertMessagePresence(events);
    }
    // Absences run only if the presence check did not throw, so one call reports at most one
    // failure.
    assertAbsences(events);
  }

  void assertMessagePresenceStrictOrder(List<LoggingEvent> inEvents) {

    // Pairs are compared up to the shorter length first, so a mismatch in the shared range is
    // reported before any missing or extra event.
    final int n = Math.min(inEvents.size(), _orderedPredicates.size());
    for(int i = 0; i < n; i++) {
      final Predicate<LoggingEvent> predicate = _orderedPredicates.get(i)._predicate;
      final LoggingEvent event = inEvents.get(i);
      if(!predicate.test(event)) {
        String message = _orderedPredicates.get(i)._message;
        throw new LoggerAssertion(message + "\n but found: " + eventToString(event) +
          "\n logger: " + _logger.getName() +
          "\n sequence: " + i);
      }
    }

    // Example: with three expectations and two events, the loop checks indices 0 and 1, then the
    // expectation at index 2 is reported with "none".
    if(_orderedPredicates.size() > inEvents.size()) {
      final int index = inEvents.size();
      final String message = _orderedPredicates.get(index)._message;
      throw new LoggerAssertion(message + "\n but found: none\n logger: " + _logger.getName() +
        "\n sequence: " + index);
    }

    // Extra events also fail, so strict mode demands an exact count; with no expectations, the
    // first recorded event fails at sequence 0.
    if(inEvents.size() > _orderedPredicates.size()) {
      final int index = _orderedPredicates.size();
      final LoggingEvent event = inEvents.get(index);
      throw new LoggerAssertion("unexpected log event: " + eventToString(event) +
        "\n logger: " + _logger.getName() +
        "\n sequence: " + index);
    }
  }

  void assertMessagePresence(List<LoggingEvent> inEvents) {
    for(Expectation e : _orderedPredicates) {
      // Each expectation may be met by any event, and one event may satisfy several expectations;
      // order and extra events do not matter here.
      if(inEvents.stream().noneMatch(e._predicate)) {
        throw new LoggerAssertion(e._message + "\n but found: none\n logger: " + _logger.getName());
      }
    }
  }

  void assertAbsences(List<LoggingEvent> inEvents) {
    for(Expectation e : _absencePredicates) {
      // Only the earliest matching event in log order is reported.
      LoggingEvent firstMatch = inEvents.stream().filter(e._predicate).findFirst().orElse(null);
      if(firstMatch != null) {
        String message = e._message + "\n  but found: " + eventToString(firstMatch) + "\n  logger: " + _logger.getName();
        throw new LoggerAssertion(message);
      }
    }
  }

  String eventToString(LoggingEvent inEvent) {
    // Format used in failure texts, for example "messageA (WARN)".
    return inEvent.getRenderedMessage() + " (" + inEvent.getLevel().toString() + ')';
  }

  static class LoggingEventPredicate implements Predicate<LoggingEvent> {
    final Predicate<String> _messagePredicate;
    final Predicate<Level> _levelPredicate;
    final Predicate<ThrowableInformation> _throwablePredicate;

    LoggingEventPredicate(final Predicate<String> inMessagePredicate, final Predicate<Level> inLevelPredicate, final Predicate<ThrowableInformation> inThrowablePredicate) {
      _messagePredicate = inMessagePredicate;
      _levelPredicate = inLevelPredicate;
      _throwablePredicate = inThrowablePredicate;
    }

    @Override
    public boolean test(LoggingEvent inEvent) {
      // All three parts must hold; && stops at the first failing part.
      return _messagePredicate.test(inEvent.getRenderedMessage()) &&
        _levelPredicate.test(inEvent.getLevel()) &&
        _throwablePredicate.test(inEvent.getThrowableInformation());
    }
  }

  /**
   * Pairs a failure text with its predicate; the text opens each LoggerAssertion message.
   */
  static class Expectation {
    final String _message;
    final Predicate<LoggingEvent> _predicate;

    Expectation(String inMessage, Predicate<LoggingEvent> inPredicate) {
      _message = inMessage;
      _predicate = inPredicate;
    }
  }

  @Override
  public String toString() {
    return "LoggerExpectation{" + _logger.getName() + '}';
  }
}

/*
 * Identifies one log subscription by logger name, level, pattern text and regex flag, and is also
 * the predicate that decides whether a message matches. Equality and hash code use those four
 * values. Keys built from the same arguments are therefore interchangeable as map and multiset
 * keys in LogRegistry and LogAppender. The match predicate is built once, in the constructor.
 */
package com.talbero.framework.health.logs;

import com.talbero.framework.health.InstrumentKey;

import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.apache.log4j.Priority;
import org.jetbrains.annotations.NotNull;

/**
 * Key used to look up registered listeners;
 * it is used to both listen to logs and as an argument when posting
 * messages (effectively the metadata for the msg)
 */
class LogKey implements InstrumentKey, Predicate<String> {
  private final boolean _compileRegex;
  private final String _logger;
  /**
   * Part of the key's identity only; test ignores it.
   */
  private final Priority _level;
  private final String _pattern;
  private final Predicate<String> _predicate;

  LogKey(@NotNull final String inLogger, @NotNull final Priority inLevel,
         @NotNull final String inPattern, final boolean inCompileRegex) {
    _logger = inLogger;
    _level = inLevel;
    _pattern = inPattern;
    _compileRegex = inCompileRegex;

    // Regex mode matches if the pattern occurs anywhere in the text, e.g. "err.r" matches "an
    // error here". Plain mode is a case-sensitive substring test.
    if (_compileRegex) {
      _predicate = Pattern.compile(inPattern).asPredicate();
    } else {
      _predicate = inText -> inText.contains(inPattern);
    }
  }

  public String getLogger() {
    return _logger;
  }

  public Priority getLevel() {
    return _level;
  }

  @NotNull
  String getPattern() {
    return _pattern;
  }

  @Override
  public boolean equals(final Object inObj) {
    if (inObj != null) {
      if (inObj instanceof LogKey) {
        LogKey lk = (LogKey)inObj;
        boolean loggerMatch, levelMatch, patternStringMatch, isRegexMatch;
        // A null logger name is handled and equals only another null name.
        loggerMatch = (_logger != null ? _logger.equals(lk.getLogger()) : (lk.getLogger() == null));
        levelMatch = _level.equals(lk.getLevel());
        patternStringMatch = _pattern.equals(lk.getPattern());
        isRegexMatch = _compileRegex == lk.isCompileRegex();
        return loggerMatch && levelMatch && patternStringMatch && isRegexMatch;
      }
    } else {
      return false;
    }
    return false;
  }

  public boolean isCompileRegex() {
    return _compileRegex;
  }

  @Override
  public int hashCode() {
    // Sums the same four values equals compares, so equal keys hash alike; 1231 and 1237 are the
    // values Boolean.hashCode uses.
    return (_logger == null ? 0 : _logger.hashCode()) + _level.hashCode() + _pattern.hashCode()
           + (_compileRegex ? 1231 : 1237);
  }

  @Override
  public boolean test(@NotNull final String inText) {
    return _predicate.test(inText);

  }
}

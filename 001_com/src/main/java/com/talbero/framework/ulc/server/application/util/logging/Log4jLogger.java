/*
 * Adapts this Logger API onto a log4j logger and translates levels through two static maps filled
 * at class load. Every message method funnels into the five-argument log, which checks the level
 * first. When no class or method name is given, it takes them from the current stack trace, using
 * the first frame outside this logging package. It then writes one tab-separated line of class,
 * method, message and formatted parameters. This class's own name is handed to log4j as the caller
 * boundary, so log4j's location data points past this wrapper.
 */
package com.talbero.framework.ulc.server.application.util.logging;

import com.valnevo.common.ThrowableUtilities;
import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.Logger;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class Log4jLogger extends Logger {

    private static final String CALLER_FQCN = Log4jLogger.class.getName();
    private static final Map ULC_TO_LOG4J_LEVELS = new HashMap();
    private static final Map LOG4J_TO_ULC_LEVELS = new HashMap();

    static {
        // Order matters for the reverse map: when several levels share one log4j level, the later
        // call wins, so log4j INFO maps back to CONFIG and DEBUG back to FINEST; log4j ERROR gets
        // no entry at all.
        addMapping(Level.OFF, org.apache.log4j.Level.OFF);
        addMapping(Level.SEVERE, org.apache.log4j.Level.FATAL);
        addMapping(Level.WARNING, org.apache.log4j.Level.WARN);
        addMapping(Level.INFO, org.apache.log4j.Level.INFO);
        addMapping(Level.CONFIG, org.apache.log4j.Level.INFO);
        addMapping(Level.FINE, org.apache.log4j.Level.DEBUG);
        addMapping(Level.FINER, org.apache.log4j.Level.DEBUG);
        addMapping(Level.FINEST, org.apache.log4j.Level.DEBUG);
        addMapping(Level.ALL, org.apache.log4j.Level.ALL);
    }

    /**
     * Writes both directions at once; a later call with an existing key replaces the earlier entry
     * on that side.
     */
    public static void addMapping(Level inUlcLogLevel, org.apache.log4j.Level inLog4jLogLevel) {
        ULC_TO_LOG4J_LEVELS.put(inUlcLogLevel, inLog4jLogLevel);
        LOG4J_TO_ULC_LEVELS.put(inLog4jLogLevel, inUlcLogLevel);
    }

    /**
     * Returns null for a level that was never registered.
     */
    public static org.apache.log4j.Level getMapping(Level inUlcLogLevel) {
        return (org.apache.log4j.Level) ULC_TO_LOG4J_LEVELS.get(inUlcLogLevel);
    }

    public static Level getMapping(org.apache.log4j.Level inLog4jLogLevel) {
        return (Level) LOG4J_TO_ULC_LEVELS.get(inLog4jLogLevel);
    }

    private final org.apache.log4j.Logger _logger;

    public Log4jLogger(String inName) {
        // A null name selects the log4j root logger instead of a named one.
        _logger = inName != null ? org.apache.log4j.Logger.getLogger(inName)
            : org.apache.log4j.Logger.getRootLogger();
    }

    public Level getLevel() {
        // Uses the effective level, which may be inherited from an ancestor logger, then maps it
        // back; a log4j level without a reverse entry yields null.
        return getMapping(_logger.getEffectiveLevel());
    }

    public void setLevel(Level inUlcLogLevel) {
        _logger.setLevel(getMapping(inUlcLogLevel));
    }

    public boolean isEnabledFor(Level inLevel) {
        final org.apache.log4j.Level log4jLogLevel = getMapping(inLevel);

        // Enabled when the mapped log4j level is at least the effective threshold. For example,
        // with WARN effective, FINE maps to DEBUG, which ranks below WARN, so the result is false.
        // The level must be mapped, or getMapping returns null and the call fails.
        return log4jLogLevel.toInt() >= _logger.getEffectiveLevel().toInt();
    }

    public void severe(String inMsg) {
        log(Level.SEVERE, null, null, inMsg, null);
    }

    public void warning(String inMsg) {
        log(Level.WARNING, null, null, inMsg, null);
    }

    public void info(String inMsg) {
        log(Level.INFO, null, null, inMsg, null);
    }

    public void config(String inMsg) {
        log(Level.CONFIG, null, null, inMsg, null);
    }

    public void fine(String inMsg) {
        log(Level.FINE, null, null, inMsg, null);
    }

    public void finer(String inMsg) {
        log(Level.FINER, null, null, inMsg, null);
    }

    public void finest(String inMsg) {
        log(Level.FINEST, null, null, inMsg, null);
    }

    public void log(Level inUlcLogLevel, String inMsg) {
        log(inUlcLogLevel, null, null, inMsg, null);
    }

    public void log(Level inUlcLogLevel, String inMsg, Object inParam) {
        // The early check avoids building the one-element array when the level is off; the
        // five-argument log checks again.
        if (!isEnabledFor(inUlcLogLevel)) {
            return;
        }

        log(inUlcLogLevel, inMsg, new Object[]{inParam});
    }

    public void log(Level inUlcLogLevel, String inMsg, Object[] inParams) {
        log(inUlcLogLevel, null, null, inMsg, inParams);
    }

    public void log(Level inUlcLogLevel, String inMsg, Throwable inThrown) {
        if (!isEnabledFor(inUlcLogLevel)) {
            return;
        }

        // The throwable is rendered to a full trace string and passed as the single parameter; a
        // null throwable logs as [null].
        log(inUlcLogLevel, null, null, inMsg, new Object[]{
            inThrown == null ? null : ThrowableUtilities.toString(inThrown)});
    }

    public void entering(String inClassName, String inMethodName) {
        log(Level.FINER, inClassName, inMethodName, "ENTRY", null);
    }

    public void entering(String inClassName, String inMethodName, Object inParam) {
        // Returns early so no parameter array is allocated when FINER is off.
        if (!isFinerEnabled()) {
            return;
        }

        log(Level.FINER, inClassName, inMethodName, "ENTRY", new Object[]{inParam});
    }

    public void entering(String inClassName, String inMethodName, Object[] inParams) {
        log(Level.FINER, inClassName, inMethodName, "ENTRY", inParams);
    }

    public void exiting(String inClassName, String inMethodName) {
        log(Level.FINER, inClassName, inMethodName, "RETURN", null);
    }

    public void exiting(String inClassName, String inMethodName, Object inResult) {
        if (!isFinerEnabled()) {
            return;
        }

        log(Level.FINER, inClassName, inMethodName, "RETURN", new Object[]{inResult});
    }

    public void exiting(String inClassName, String inMethodName, Object[] inParams) {
        log(Level.FINER, inClassName, inMethodName, "RETURN", inParams);
    }

    public void throwing(String inClassName, String inMethodName, Throwable inThrown) {
        if (!isFinerEnabled()) {
            return;
        }

        // Unlike log with a Throwable, this passes the throwable object itself, so the output
        // shows only its toString, not its stack trace.
        log(Level.FINER, inClassName, inMethodName, "THROW", new Object[]{inThrown});
    }

    public void log(Level inUlcLogLevel, String inClassName, String inMethodName, String inMsg,
                    Object[] inParams) {
        if (!isEnabledFor(inUlcLogLevel)) {
            return;
        }

        // A frame such as com.x.Foo.bar(Foo.java:12) gives a last '(' before the file part and a
        // last '.' before bar. The class is com.x.Foo and the method is bar. The frame is parsed
        // even when both names are supplied.
        final String loggingSource = getLoggingSource();
        final int methodSourceSeparator = loggingSource.lastIndexOf('(');
        final int classMethodSeparator = loggingSource.lastIndexOf('.', methodSourceSeparator);

        if (inClassName == null) {
            inClassName = loggingSource.substring(0, classMethodSeparator);
        }
        if (inMethodName == null) {
            inMethodName = loggingSource.substring(classMethodSeparator + 1, methodSourceSeparator);
        }

        final StringBuilder output = new StringBuilder();

        // This yields for example com.x.Foo<TAB>bar<TAB>ENTRY<TAB>[a, b], with an empty last field
        // when there are no parameters. It is logged with no throwable at the mapped log4j level.
        output.append(inClassName).append("\t").append(inMethodName).append("\t").append(inMsg)
            .append("\t").append(inParams != null ? arrayToString(inParams) : "");

        // get the log level
        org.apache.log4j.Level log4jLogLevel = getMapping(inUlcLogLevel);

        // log it
        _logger.log(CALLER_FQCN, log4jLogLevel, output.toString(), null);
    }

    /**
     * Uses reflection, so primitive arrays work too, and nested arrays recurse; for example {1,
     * int[]{2,3}, null} becomes [1, [2, 3], null].
     */
    private static String arrayToString(Object inArray) {
        final StringBuilder result = new StringBuilder("[");

        for (int i = 0; i < Array.getLength(inArray); i++) {
            final Object element = Array.get(inArray, i);

            if (i > 0) {
                result.append(", ");
            }

            result.append(element != null && element.getClass().isArray() ? arrayToString(element)
                : element);
        }

        result.append("]");

        return result.toString();
    }

    private static String getLoggingSource() {
        final String stackTrace = getStack();
        final StringTokenizer tokenizer = new StringTokenizer(stackTrace, "\n");

        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken();

            // Any frame whose text contains this package name is skipped, including frames of
            // callers living in the same package; the first remaining frame is the caller.
            // Trimming removes the leading tab before "at " is cut off.
            if (!token.contains("com.talbero.framework.ulc.server.application.util.logging")) {
                return token.trim().substring("at ".length());
            }
        }

        // Reached only when every frame belongs to the logging package.
        throw new IllegalStateException("could not get logging source");
    }

    private static String getStack() {
        final String stackTrace = ThrowableUtilities.toString(new Throwable());

        // Drops everything before the first newline, which is the trace's header line, and keeps
        // the frame lines for tokenizing.
        return stackTrace.substring(stackTrace.indexOf('\n'));
    }
}

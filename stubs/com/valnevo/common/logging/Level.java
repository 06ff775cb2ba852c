// Stand-in for the thin-client UI toolkit: log level of the toolkit logging, mapped onto java.util.logging levels.
package com.valnevo.common.logging;

import java.io.Serializable;

public final class Level implements Serializable {

    public static final Level OFF = new Level("OFF", java.util.logging.Level.OFF);
    public static final Level SEVERE = new Level("SEVERE", java.util.logging.Level.SEVERE);
    public static final Level WARNING = new Level("WARNING", java.util.logging.Level.WARNING);
    public static final Level INFO = new Level("INFO", java.util.logging.Level.INFO);
    public static final Level CONFIG = new Level("CONFIG", java.util.logging.Level.CONFIG);
    public static final Level FINE = new Level("FINE", java.util.logging.Level.FINE);
    public static final Level FINER = new Level("FINER", java.util.logging.Level.FINER);
    public static final Level FINEST = new Level("FINEST", java.util.logging.Level.FINEST);
    public static final Level ALL = new Level("ALL", java.util.logging.Level.ALL);

    private static final Level[] LEVELS = {OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL};

    private final String _name;
    private final transient java.util.logging.Level _julLevel;

    private Level(String inName, java.util.logging.Level inJulLevel) {
        _name = inName;
        _julLevel = inJulLevel;
    }

    /**
     * Returns the level of the given name (case-insensitive).
     *
     * @throws IllegalArgumentException if no level has that name
     */
    public static Level parse(String inName) {
        if (inName != null) {
            for (Level level : LEVELS) {
                if (level._name.equalsIgnoreCase(inName.trim())) {
                    return level;
                }
            }
        }
        throw new IllegalArgumentException("Bad level \"" + inName + "\"");
    }

    public String getName() {
        return _name;
    }

    public int intValue() {
        return _julLevel.intValue();
    }

    /**
     * The java.util.logging level this level is written with.
     */
    public java.util.logging.Level getJavaLoggingLevel() {
        return _julLevel;
    }

    private Object readResolve() {
        return parse(_name);
    }

    public String toString() {
        return _name;
    }
}

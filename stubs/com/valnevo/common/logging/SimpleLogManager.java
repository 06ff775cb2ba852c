// Stand-in for the thin-client UI toolkit: default log manager that hands all toolkit logging on to java.util.logging.
package com.valnevo.common.logging;

import java.util.HashMap;
import java.util.Map;

public class SimpleLogManager extends LogManager {

    private final Map<String, Logger> _loggers = new HashMap<String, Logger>();

    public synchronized Logger getLoggerFor(String inName) {
        String name = inName != null ? inName : "";
        Logger logger = _loggers.get(name);
        if (logger == null) {
            logger = new JavaLogger(java.util.logging.Logger.getLogger(name));
            _loggers.put(name, logger);
        }
        return logger;
    }

    /**
     * Sets the threshold of the root java.util.logging logger and of its handlers.
     */
    public void setLevel(Level inLevel) {
        java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
        root.setLevel(inLevel.getJavaLoggingLevel());
        for (java.util.logging.Handler handler : root.getHandlers()) {
            handler.setLevel(inLevel.getJavaLoggingLevel());
        }
    }

    public Level getLevel() {
        return toLevel(java.util.logging.Logger.getLogger("").getLevel());
    }

    static Level toLevel(java.util.logging.Level inJulLevel) {
        if (inJulLevel == null) {
            return null;
        }
        try {
            return Level.parse(inJulLevel.getName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Logger writing through a java.util.logging logger.
     */
    private static final class JavaLogger extends Logger {

        private final java.util.logging.Logger _logger;

        JavaLogger(java.util.logging.Logger inLogger) {
            _logger = inLogger;
        }

        public Level getLevel() {
            java.util.logging.Logger logger = _logger;
            while (logger != null && logger.getLevel() == null) {
                logger = logger.getParent();
            }
            return logger != null ? toLevel(logger.getLevel()) : Level.INFO;
        }

        public void setLevel(Level inLevel) {
            _logger.setLevel(inLevel != null ? inLevel.getJavaLoggingLevel() : null);
        }

        public boolean isEnabledFor(Level inLevel) {
            return _logger.isLoggable(inLevel.getJavaLoggingLevel());
        }

        public void severe(String inMsg) {
            _logger.severe(inMsg);
        }

        public void warning(String inMsg) {
            _logger.warning(inMsg);
        }

        public void info(String inMsg) {
            _logger.info(inMsg);
        }

        public void config(String inMsg) {
            _logger.config(inMsg);
        }

        public void fine(String inMsg) {
            _logger.fine(inMsg);
        }

        public void finer(String inMsg) {
            _logger.finer(inMsg);
        }

        public void finest(String inMsg) {
            _logger.finest(inMsg);
        }

        public void log(Level inLevel, String inMsg) {
            _logger.log(inLevel.getJavaLoggingLevel(), inMsg);
        }

        public void log(Level inLevel, String inMsg, Object inParam) {
            _logger.log(inLevel.getJavaLoggingLevel(), inMsg, inParam);
        }

        public void log(Level inLevel, String inMsg, Object[] inParams) {
            _logger.log(inLevel.getJavaLoggingLevel(), inMsg, inParams);
        }

        public void log(Level inLevel, String inMsg, Throwable inThrown) {
            _logger.log(inLevel.getJavaLoggingLevel(), inMsg, inThrown);
        }

        public void log(Level inLevel, String inClassName, String inMethodName, String inMsg, Object[] inParams) {
            _logger.logp(inLevel.getJavaLoggingLevel(), inClassName, inMethodName, inMsg, inParams);
        }

        public void entering(String inClassName, String inMethodName) {
            _logger.entering(inClassName, inMethodName);
        }

        public void entering(String inClassName, String inMethodName, Object inParam) {
            _logger.entering(inClassName, inMethodName, inParam);
        }

        public void entering(String inClassName, String inMethodName, Object[] inParams) {
            _logger.entering(inClassName, inMethodName, inParams);
        }

        public void exiting(String inClassName, String inMethodName) {
            _logger.exiting(inClassName, inMethodName);
        }

        public void exiting(String inClassName, String inMethodName, Object inResult) {
            _logger.exiting(inClassName, inMethodName, inResult);
        }

        public void exiting(String inClassName, String inMethodName, Object[] inParams) {
            _logger.logp(java.util.logging.Level.FINER, inClassName, inMethodName, "RETURN", inParams);
        }

        public void throwing(String inClassName, String inMethodName, Throwable inThrown) {
            _logger.throwing(inClassName, inMethodName, inThrown);
        }
    }
}

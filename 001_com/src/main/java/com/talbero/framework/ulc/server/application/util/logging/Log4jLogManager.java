/*
 * Hands out one Log4jLogger per name, creating it on first request and caching it so later calls
 * with the same name return the same instance.
 */
package com.talbero.framework.ulc.server.application.util.logging;

import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public final class Log4jLogManager extends LogManager {

    private final transient Map _loggers = new HashMap();

    /**
     * Synchronized because the HashMap is shared; a null name is a valid key and yields the
     * root-logger wrapper.
     */
    public synchronized Logger getLoggerFor(String inName) {
        Logger logger = (Logger) _loggers.get(inName);

        if (logger == null) {
            logger = new Log4jLogger(inName);

            _loggers.put(inName, logger);
        }

        return logger;
    }
}

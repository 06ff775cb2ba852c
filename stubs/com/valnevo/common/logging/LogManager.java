// Stand-in for the thin-client UI toolkit: the replaceable factory of toolkit loggers (a SimpleLogManager until set).
package com.valnevo.common.logging;

public abstract class LogManager {

    private static LogManager sLogManager = new SimpleLogManager();

    public static synchronized LogManager getLogManager() {
        return sLogManager;
    }

    /**
     * Installs the manager used by later getLogger calls; null restores a SimpleLogManager.
     */
    public static synchronized void setLogManager(LogManager inLogManager) {
        sLogManager = inLogManager != null ? inLogManager : new SimpleLogManager();
    }

    public static Logger getLogger(String inName) {
        return getLogManager().getLoggerFor(inName);
    }

    public abstract Logger getLoggerFor(String inName);
}

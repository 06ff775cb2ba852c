// Stand-in for the thin-client UI toolkit: logger of the toolkit logging; concrete loggers come from the active LogManager.
package com.valnevo.common.logging;

public abstract class Logger {

    public abstract Level getLevel();

    public abstract void setLevel(Level inLevel);

    public abstract boolean isEnabledFor(Level inLevel);

    public boolean isFineEnabled() {
        return isEnabledFor(Level.FINE);
    }

    public boolean isFinerEnabled() {
        return isEnabledFor(Level.FINER);
    }

    public boolean isFinestEnabled() {
        return isEnabledFor(Level.FINEST);
    }

    public abstract void severe(String inMsg);

    public abstract void warning(String inMsg);

    public abstract void info(String inMsg);

    public abstract void config(String inMsg);

    public abstract void fine(String inMsg);

    public abstract void finer(String inMsg);

    public abstract void finest(String inMsg);

    public abstract void log(Level inLevel, String inMsg);

    public abstract void log(Level inLevel, String inMsg, Object inParam);

    public abstract void log(Level inLevel, String inMsg, Object[] inParams);

    public abstract void log(Level inLevel, String inMsg, Throwable inThrown);

    public abstract void log(Level inLevel, String inClassName, String inMethodName, String inMsg, Object[] inParams);

    public abstract void entering(String inClassName, String inMethodName);

    public abstract void entering(String inClassName, String inMethodName, Object inParam);

    public abstract void entering(String inClassName, String inMethodName, Object[] inParams);

    public abstract void exiting(String inClassName, String inMethodName);

    public abstract void exiting(String inClassName, String inMethodName, Object inResult);

    public abstract void exiting(String inClassName, String inMethodName, Object[] inParams);

    public abstract void throwing(String inClassName, String inMethodName, Throwable inThrown);
}

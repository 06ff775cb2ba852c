package com.talbero.external.framework;

import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Level;
import org.jetbrains.annotations.Nullable;

/**
 * The services every code extension may call back on the server: error registration, logging, libraries and the
 * calling context.
 */
public interface EExtensionCallback {

    /**
     * Registers a business error in the message collector of the current transaction.
     *
     * @param inFailureMessage the message shown to the user
     */
    void registerError(String inFailureMessage);

    /**
     * @return the context of the call that runs this extension
     */
    ECallingContext getCallingContext();

    /**
     * @param inName the name of a code extension library
     * @return an instance of the library
     * @throws BizViolation if the library cannot be found
     */
    @Nullable
    Object getLibrary(String inName) throws BizViolation;

    /**
     * Logs at INFO level.
     *
     * @deprecated use {@link #log(Level, String)}
     */
    @Deprecated
    void log(String inMessage);

    /**
     * Logs the message at the given level.
     */
    void log(Level inLogLevel, String inMessage);
}

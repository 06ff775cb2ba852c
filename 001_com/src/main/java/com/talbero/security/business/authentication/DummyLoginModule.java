package com.talbero.security.business.authentication;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.log4j.Logger;

/**
 * Dummy implementation to support demo effort.
 *
 */
public class DummyLoginModule implements LoginModule {

    /**
     * Does nothing.
     */
    public void initialize(Subject inSubject, CallbackHandler inCallbackHandler, Map inSharedState, Map inOptions) {
        LOGGER.info("initialize");
    }

    /**
     * Does nothing.
     *
     * @return always returns <code>true</code>
     * @throws LoginException
     */
    public boolean login() throws LoginException {
        LOGGER.info("login");
        return true;
    }

    /**
     * Does nothing.
     *
     * @return always return <code>true</code>
     * @throws LoginException
     */
    public boolean commit() throws LoginException {
        LOGGER.info("commit");
        return true;
    }

    /**
     * Does nothing.
     *
     * @return always returns <code>true</code>
     * @throws LoginException
     */
    public boolean abort() throws LoginException {
        LOGGER.info("abort");
        return true;
    }

    /**
     * Does nothing.
     *
     * @return always returns <code>true</code>
     * @throws LoginException
     */
    public boolean logout() throws LoginException {
        LOGGER.info("logout");
        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(DummyLoginModule.class);
}

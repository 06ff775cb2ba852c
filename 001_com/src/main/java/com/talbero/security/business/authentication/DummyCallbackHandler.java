package com.talbero.security.business.authentication;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * A dummy <code>CallbackHandler</code> that can be used when a service has a username and password and wants to
 * authenticate with just those credentials.
 *
 */
public class DummyCallbackHandler implements CallbackHandler {

    //~ Instance fields ////////////////////////////////////////////////////////

    private final String _username;
    private char[]       _password;

    //~ Constructors ///////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param inUserId user credentials
     * @param inPassword password credentials
     */
    public DummyCallbackHandler(String inUserId, String inPassword) {
        _username = inUserId;
        _password = inPassword.toCharArray();
    }

    //~ Methods ////////////////////////////////////////////////////////////////

    /**
     * Provide a stubbed implementation of the {@link CallbackHandler#handle(Callback[])} method.
     *
     * @param inCallbacks
     * @throws IOException
     * @throws UnsupportedCallbackException
     */
    public void handle(Callback[] inCallbacks) throws IOException, UnsupportedCallbackException {
        for (int i = 0; i < inCallbacks.length; i++) {
            if (inCallbacks[i] instanceof NameCallback) {
                ((NameCallback)inCallbacks[i]).setName(_username);
            } else if (inCallbacks[i] instanceof PasswordCallback) {
                ((PasswordCallback)inCallbacks[i]).setPassword(_password);
            } else {
                throw new UnsupportedCallbackException(inCallbacks[i], "Callback class not supported");
            }
        }
    }

    /**
     * Clears password
     */
    public void clearPassword() {
        if (_password != null) {
            for (int i = 0; i < _password.length; i++) {
                _password[i] = ' ';
            }
            _password = null;
        }
    }
}

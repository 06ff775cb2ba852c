package com.talbero.security.business.authentication;

import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.security.api.SecurityUserROAccessApi;
import com.talbero.security.util.SecurityUtils;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <code>N4RDBMSLoginModule</code> is a special <code>LoginModule</code> that allows us to authenticate against the
 * RDBMS-based N4 user facade.
 *
 */
public class N4RDBMSLoginModule implements LoginModule {

    //~ Instance fields ////////////////////////////////////////////////////////

    private CallbackHandler _callbackHandler;
    private boolean         _authenticated;

    //~ Methods ////////////////////////////////////////////////////////////////

    /**
     * Initializes the <code>LoginModule</code> with the specified <code>CallbackHandler</code>.
     *
     * <p>
     * Only the <code>CallbackHandler</code> is kept; the other arguments are ignored.
     *
     * @param inSubject the <code>Subject</code> to be authenticated.
     * @param inCallbackHandler a <code>CallbackHandler</code> for communication with the end user (prompting for
     *                          usernames
     *        and passwords, for example).
     * @param inSharedState state shared with other configured LoginModules.
     * @param inOptions options specified in the login <code>Configuration</code> for this particular
     *        <code>LoginModule</code>.
     */
    public void initialize(Subject inSubject, CallbackHandler inCallbackHandler, Map inSharedState,
        Map inOptions) {
        _callbackHandler = inCallbackHandler;
    }

    /**
     * Method to authenticate a <code>Subject</code></p>
     *
     * <p>
     * Authentication is always done against the N4 user facade.
     *
     * @return Returns <code>true</code> if the authentication succeeds.
     * @throws LoginException if the authentication fails.
     */
    public boolean login() throws LoginException {
        _authenticated = false;

        if (_callbackHandler == null) {
            throw new LoginException(
                "Error: no CallbackHandler available to garner authentication information from the user");
        }

        try {
            //
            // Garner the required bits of information from the user
            //
            Callback[] callbacks =
                new Callback[]{new NameCallback("username: "), new PasswordCallback("password: ",
                    false)};

            _callbackHandler.handle(callbacks);

            String username = ((NameCallback)callbacks[0]).getName();
            String password = new String(((PasswordCallback)callbacks[1]).getPassword());

            LOGGER.info("login: logging in for <" + username + ">");

            ((PasswordCallback)callbacks[1]).clearPassword();

            _authenticated = validateAgainstUserFacade(username, password);

            callbacks[0] = null;
            callbacks[1] = null;

            if (!_authenticated) {
                throw new LoginException();
             }
        } catch (LoginException lex) {
            throw lex;
        } catch (Exception ex) {
            throw (LoginException)new LoginException().initCause(ex);
        }

        return true;
    }

    /**
     * Checks the given credentials against the password stored for the user in the user facade.
     *
     * @param inUser user name
     * @param inPassword provided password
     * @return <code>true</code> if the password matches the stored one; <code>false</code> if it does not or if
     *         either argument is empty
     * @throws LoginException if the user is inactive or the lookup fails
     */
    protected boolean validateAgainstUserFacade(String inUser, String inPassword) throws LoginException {

        if (StringUtils.isEmpty(inUser) || StringUtils.isEmpty(inPassword)){
            return false;
        }

        try {
            SecurityUserROAccessApi userFacade = (SecurityUserROAccessApi) Roastery.getBean("baseUserRoFacade");
            userFacade.setUser(inUser);

            if (!userFacade.isUserActive()) {
                throw new InactiveUserException();
            }
            String storedPassWord = userFacade.getUserFieldString(SecurityField.BUSER_PASSWORD.getFieldId());
            if (storedPassWord == null) {
                return false;
            }
            return SecurityUtils.verifyPassword(inPassword, storedPassWord);
        } catch (LoginException lex) {
            throw lex;

        } catch (Exception ex) {
            throw new LoginException(ex.toString());
        }

    }

    /**
     * Method to commit the authentication process (phase 2).</p>
     *
     * <p>
     * This method is called after all of the <code>LoginModules</code> for the application have successfully completed
     * the authentication process.</p>
     *
     * <p>
     * Alternatively, if the authentication fails, then <code>abort</code> is called.</p>
     *
     * @return a boolean indicating whether or not the <code>commit</code> succeeded.
     * @throws LoginException if the commit fails.
     */
    public boolean commit() throws LoginException {
        return true;
    }

    /**
     * Method to abort the authentication process (phase 2).</p>
     *
     * <p>
     * Resets the authentication state and clears the password held by a <code>DummyCallbackHandler</code>.</p>
     *
     * @return a boolean indicating whether or not the <code>abort</code> succeeded.
     * @throws LoginException if the abort fails.
     */
    public boolean abort() throws LoginException {
        _authenticated = false;

        if (_callbackHandler instanceof DummyCallbackHandler) {
            ((DummyCallbackHandler)_callbackHandler).clearPassword();
        }

        return true;
    }

    /**
     * Method that logs a subject out.</p>
     *
     * <p>
     * Only resets the authentication state.</p>
     *
     * @return a boolean indicating whether or not the <code>logout</code> succeeded.
     * @throws LoginException if the logout fails.
     */
    public boolean logout() throws LoginException {
        _authenticated = false;

        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(N4RDBMSLoginModule.class);
}

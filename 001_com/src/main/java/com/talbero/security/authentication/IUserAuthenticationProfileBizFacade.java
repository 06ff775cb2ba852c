package com.talbero.security.authentication;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

/**
 * Facade over a user's authentication profile. It covers failure counting and lockout, releasing
 * and auto-resolving locks, recording successful logins and defaults for new users. Methods taking
 * a gkey expect the gkey of an existing user. The default implementation raises a programming
 * failure otherwise.
 */
public interface IUserAuthenticationProfileBizFacade {

    /**
     * Bean name under which the implementation is looked up.
     */
    public static final String BEAN_ID = "userAuthenticationProfileManager";

    /**
     * Increment the password failure count, and also lock the user account if necessary.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector The message collector
     * @param inUserGkey         User gkey

     */
    void incrementPasswordFailureWithLock(UserContext inContext, MessageCollector inMessageCollector, Serializable inUserGkey);

    /**
     * Release the user account lock.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector The message collector
     * @param inUserGkey         User gkey

     */
    void releasePasswordLock(UserContext inContext, MessageCollector inMessageCollector, Serializable inUserGkey);

    /**
     * Method will resolve the account lockedness based on the lockout period configured.
     *
     * @param inContext          The current UserContext.
     * @param inCollector        The message collector
     * @param inUserGkey         User gkey

     * @return updated lockedness of the account.
     */
    Boolean resolveLockAutoResolution(UserContext inContext, MessageCollector inCollector, Serializable inUserGkey);


    /**
     * Method to check the user and warn if the password is about to expire.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector IMessageCollector to collect messages
     * @param inUserGkey         User gkey
     */
    public void recordSuccessfulAuthentication(UserContext inContext,  MessageCollector inMessageCollector, Serializable inUserGkey);

    /**
     * Get the default values for the User Create. Override to provide different behavior.
     *
     * @param inContext          The current UserContext.
     * @param inMessageCollector The message collector
     * @return ValueHolder (not null)
     *         The default values for the user.
     */
    public ValueHolder getDefaultUserValues(UserContext inContext, MessageCollector inMessageCollector);
}

package com.talbero.security.authentication;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.apiobj.SecuritySessionID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manages persistent logins. It ends security sessions, purges stored node tokens, and issues and
 * checks encrypted etokens of the form held by EPersistentLoginBean.
 */
public interface IUserAuthenticationPersistentLoginBizFacade {

    /**
     * Bean name under which the implementation is looked up.
     */
    public static final String BEAN_ID = "userAuthenticationPersistentLoginManager";

    /**
     * Invalidates the user session associated with the specified security session.
     *
     * @param inContext The current UserContext instance.
     * @param inSessionId Security session id of the session to terminate.
     */
    public void removeSession(@NotNull UserContext inContext,
                              @NotNull MessageCollector inMessageCollector,
                              @NotNull SecuritySessionID inSessionId);

    /**
     * Purges expired stored security node tokens.
     *
     * @param inContext The current UserContext instance.
     * @param inMessageCollector The message collector
     * @param inPurgeAll Flag used to determine whether unexpired tokens should be removed.
     */
    void purgeExpiredUserNodeTokens(@NotNull UserContext inContext,
                                    @NotNull MessageCollector inMessageCollector,
                                    boolean inPurgeAll);

    /**
     * Create an encrypted representation of the persistent login for a specific security session, encoded
     * to a single etoken string.
     *
     * @param inContext The current UserContext instance.
     * @param inMessageCollector The message collector
     * @return the etoken (encrypted) persistent login string
     */
    @Nullable
    String createETokenForCurrentSession(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector);

    void verifyRequesterSession(@NotNull UserContext inContext,
                                @NotNull MessageCollector inMessageCollector,
                                EPersistentLoginBean inLoginBean);


}

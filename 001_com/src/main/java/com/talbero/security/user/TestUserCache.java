/*
 * Builds a per-user web cache for tests by authenticating through the authPasswordManager bean,
 * with the user id given as its own password.
 */
package com.talbero.security.user;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.web.util.WebUserInfoBase;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;

import org.apache.log4j.Logger;

public class TestUserCache extends WebUserInfoBase {
    public TestUserCache(String inUserId) {
        try {
            AuthPasswordManager authPasswordManager = (AuthPasswordManager)PortalApplicationContext.getBean("authPasswordManager");
            final IAuthenticationResponse response = authPasswordManager.authenticate(inUserId, inUserId, null);
            // The cache is filled only on successful authentication; a rejected login or any
            // exception, which is only logged, leaves the cache uninitialized.
            if (response.isAuthenticated()) {
                initializeCache(inUserId, response);
            }
        } catch (Exception e) {
            LOGGER.error(e);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(TestUserCache.class);
}

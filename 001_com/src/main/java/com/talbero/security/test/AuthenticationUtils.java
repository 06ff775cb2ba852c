package com.talbero.security.test;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;

/**
 * Logs a user in through the password manager and builds the user context of the new security
 * session, for tools and tests that work without a login screen.
 */
public class AuthenticationUtils {

    private AuthenticationUtils() {
    }

    /**
     * Authenticates the user with the password and returns a context at the given scope bound to
     * the new security session. Fails when the credentials are refused.
     */
    public static UserContext getAuthenticatedUserContext(String inUserId, String inPassword, ScopeCoordinates inScope) {
        AuthPasswordManager passwordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
        IAuthenticationDetails details = AuthenticationDetailFactory.createAuthenticationDetails(null, SessionTypeEnum.WEBSERVICE);
        IAuthenticationResponse response = passwordManager.authenticate(inUserId, inPassword, details);
        if (!response.isAuthenticated()) {
            throw BizFailure.create("Failed to authenticate user " + inUserId);
        }
        ISecurityContext secureContext = response.getSecurityContext();
        ICarinaUserDetails userDetails = secureContext.getUserDetails();
        UserContext userContext = UserContextUtils.createUserContext(userDetails.getUserGkey(), inUserId, inScope);
        userContext.setSecuritySessionId(secureContext.getSecuritySessionId());
        userContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());
        return userContext;
    }
}

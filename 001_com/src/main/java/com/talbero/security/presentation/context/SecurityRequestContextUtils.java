package com.talbero.security.presentation.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.EPersistentLoginBean;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.SecureSessionAware;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.Authentication;

public class SecurityRequestContextUtils {

    /**
     * The single attribute key under which every get and stash method here stores the
     * ISecurityContext on a RequestContext.
     */
    private static final String SECURE_CONTEXT_KEY = "SPRING_SECURITY_SECURE_CONTEXT";
    public static final String AUTH_RESPONSE_KEY = "SPRING_SECURITY_AUTH_RESPONSE_KEY";

    private SecurityRequestContextUtils() {

    }

    /**
     * Get the SecuritySessionId stored in the RequestContext, which was originally acquired during
     * the login process.
     */
    @Nullable
    public static SecuritySessionID getStashedSecureSessionId(RequestContext inRequestContext) {

        // First try new approach, which does not need a UserContext
        if (inRequestContext instanceof SecureSessionAware) {
            // A SecureSessionAware context holds the id itself and needs no UserContext.
            return ((SecureSessionAware)inRequestContext).getSecuritySessionId();
        } else {
            // If old approach, then just get it from UserContext
            UserContext userContext = inRequestContext.getUserContext();
            // Returns null when the context has no UserContext.
            if (userContext != null) {
                return userContext.getSecuritySessionId();
            }
        }

        return null;
    }

    public static void stashSecureSessionId(RequestContext inRequestContext, SecuritySessionID inSecureSessionId) {

        // First try new approach, which does not need a UserContext
        if (inRequestContext instanceof SecureSessionAware) {
            ((SecureSessionAware)inRequestContext).setSecuritySessionId(inSecureSessionId);
        } else {
            // If old approach, then just stash it in UserContext
            UserContext userContext = inRequestContext.getUserContext();

            // When there is no UserContext, the id is not stored anywhere.
            if (userContext != null) {
                userContext.setSecuritySessionId(inSecureSessionId);
            }
        }
    }

    /**
     * Get the ISecurityContext stored in the RequestContext, which was originally acquired during
     * the login process.
     */
    public static ISecurityContext getStashedSecureContext(RequestContext inContext) {
        // Null when nothing has been stashed.
        return (ISecurityContext) inContext.getAttribute(SECURE_CONTEXT_KEY);
    }

    /**
     * Get the ISecurityContext from ISecurityContextManager corresponding to the given
     * SecuritySessionId.
     * Also stash it in the RequestContext
     */
    public static ISecurityContext stashSecureContext(RequestContext inRequestContext, SecuritySessionID inSecureSessionId) {
        // Whatever the manager returns, including null, is stored.
        ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
        ISecurityContext secureContext = securityContextManager.getSecureContext(inSecureSessionId);
        inRequestContext.setAttribute(SECURE_CONTEXT_KEY, secureContext);
        return secureContext;
    }

    public static void stashSecureContext(RequestContext inRequestContext, ISecurityContext inContext) {
        inRequestContext.setAttribute(SECURE_CONTEXT_KEY, inContext);
    }

    /**
     * Copy the ISecurityContext from one RequestContext to another, so that the
     * target has the same ISecurityContext
     */
    public static void transferSecureContext(RequestContext inSourceContext, RequestContext inOutTargetContext) {
        // Get the security context from the source
        ISecurityContext stashedContext = getStashedSecureContext(inSourceContext);

        // Copy the SecuritySessionId
        stashSecureSessionId(inOutTargetContext, stashedContext.getSecuritySessionId());

        // The target gets the same object as the source, not a copy, so rebinding its user context
        // also changes what the source sees. A source with nothing stashed throws
        // NullPointerException on the line above.
        if (stashedContext instanceof ISecurityContextAware) {
            //Make sure the user context of the security context matches the new user context : Implementing ISecurityContextAware
            ((ISecurityContextAware) stashedContext).setUserContext(inOutTargetContext.getUserContext());
        }

        // Stash in new context
        inOutTargetContext.setAttribute(SECURE_CONTEXT_KEY, stashedContext);

        //recalculate allowed universal privileges
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        // Runs after the stash, so licensed privileges are filtered against the target's user
        // context.
        licenseManager.filterLicensedPrivileges(inOutTargetContext.getUserContext());
    }


    /**
     * Used to transfer a Copied RequestContext. Both contexts must belong to the same user.
     * @param inSourceContext -- base context
     * @param inOutTargetContext  -- copied context
     */
    public static void copyUserSecurityContext(RequestContext inSourceContext, RequestContext inOutTargetContext) {
        // Both contexts must have a UserContext. Unlike transferSecureContext, the shared security
        // context keeps its existing user context.
        if (!inSourceContext.getUserContext().getUserId().equals(inOutTargetContext.getUserContext().getUserId())) {
            throw BizFailure.createProgrammingFailure("This method can only be called for the same User.");
        }

        // Get the security context from the source

        ISecurityContext stashedContext = getStashedSecureContext(inSourceContext);

        // Copy the SecuritySessionId
        stashSecureSessionId(inOutTargetContext, stashedContext.getSecuritySessionId());

        // The same instance is shared between both contexts.
        inOutTargetContext.setAttribute(SECURE_CONTEXT_KEY, stashedContext);

        //recalculate allowed universal privileges
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        licenseManager.filterLicensedPrivileges(inOutTargetContext.getUserContext());
    }


    public static ICarinaUserDetails getUserDetails(RequestContext inRequestContext) {
        ICarinaUserDetails userDetails;

        ISecurityContext secureContext = getStashedSecureContext(inRequestContext);

        if (secureContext != null) {
            // The principal must be an ICarinaUserDetails, or the cast fails.
            userDetails = (ICarinaUserDetails) secureContext.getAuthentication().getPrincipal();
            return userDetails;
        }

        throw BizFailure.createProgrammingFailure("Do not call getUserDetails() before user is authenticated.");
    }

    public static boolean isUserAuthenticationExternal(RequestContext inRequestContext) {
        UserContext userContext = inRequestContext.getUserContext();
        ISecurityContextManager securityContextManager = SecurityBeanUtils.getSecurityContextManager();
        // The lookup goes through the manager by the UserContext's session id, not through the
        // stashed attribute, so the UserContext must not be null.
        ISecurityContext secureContext = securityContextManager.getSecureContext(userContext.getSecuritySessionId());

        if (secureContext != null) {
            IAuthenticationDetails authDetails = secureContext.getAuthenticationDetails();
            if (authDetails != null) {
                return authDetails.isAuthExternal();
            }
        }

        // Also thrown when the security context exists but has no authentication details.
        throw BizFailure.createProgrammingFailure("Do not call isUserAuthenticationExternal() before user is authenticated.");
    }

    /**
     * Extracts the scope owning a persistent login, if any.
     * Returns GLOBAL when the login has no scope address, or null when the credentials
     * are not a persistent login.
     *
     * @param inRequestContext -- the context holding the stashed security context
     * @return ScopeCoordinates
     */
    @Nullable
    public static ScopeCoordinates getPreAuthLoginScope(RequestContext inRequestContext) {
        ScopeCoordinates coords = null;
        // Needs a stashed security context, or this throws NullPointerException.
        Authentication auth = getStashedSecureContext(inRequestContext).getAuthentication();
        if (auth != null) {
            Object cred = auth.getCredentials();
            if (cred instanceof EPersistentLoginBean) {
                EPersistentLoginBean bean = (EPersistentLoginBean)cred;
                String scopeAddr = bean.getScopeAddress();
                // A null, empty or "GLOBAL" address all mean the global scope.
                if (StringUtils.isEmpty(scopeAddr) || "GLOBAL".equals(scopeAddr)) {
                    coords = ScopeCoordinates.GLOBAL_SCOPE;
                } else {
                    coords = ScopeCoordinates.getScopeCoordinatesFromScopeAddress(scopeAddr);
                }
            }
        }
        return coords;
    }

    @Nullable
    public static Long getPreAuthRequesterSessionID(RequestContext inRequestContext) {
        Long requesterSessionId = null;
        Authentication auth = getStashedSecureContext(inRequestContext).getAuthentication();
        if (auth != null) {
            Object cred = auth.getCredentials();
            if (cred instanceof EPersistentLoginBean) {
                EPersistentLoginBean bean = (EPersistentLoginBean)cred;
                // Stays null for credentials that are not a persistent login.
                requesterSessionId = bean.getSessionID();
            }
        }
        return requesterSessionId;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private static final Logger LOGGER = Logger.getLogger(SecurityRequestContextUtils.class);
}

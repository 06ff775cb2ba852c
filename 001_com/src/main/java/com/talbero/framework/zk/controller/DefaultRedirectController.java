/*
 * Accepts a "page" redirect request, signs the user in from an "etoken" pre-authentication token
 * when needed, and forwards the remaining request parameters to the target through the session.
 * doAfterCompose rejects an empty or non-local target with a security-violation dialog. If no user
 * is logged in, doLoginUser runs doAuthentication, which stashes the security context of an
 * authenticated response. After that, initUserContext builds a UserContext from the stashed user
 * details, and initZkRequestContext moves the secure context into a request context built for that
 * user. Only then are the parameters converted, stored as "redirectArgs", and the HTTP redirect
 * sent. The execution is then voided.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.zk.server.context.IZkRequestContextFactory;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.zkoss.util.TimeZones;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.http.SimpleSession;
import org.zkoss.zk.ui.util.GenericAutowireComposer;

/**
 * A default redirect controller which provides initial composer functionality for legacy zKs.
 * @see #doAfterCompose(org.zkoss.zk.ui.Component) 
 */
@SuppressWarnings("UnusedDeclaration")
public class DefaultRedirectController extends GenericAutowireComposer {

    /** The "page" parameter argument name. */
    private static final String REDIRECT_TO_PARAM = "page";
    /**
     * Request parameter holding the pre-authentication token. It is read by getEToken and kept out
     * of the forwarded arguments.
     */
    private static final String SSO_PARAM = "etoken";
    /**
     * Forwarded arguments after conversion. Each value becomes a single String, an Object[] or a
     * bean class name; a parameter whose array is empty keeps its original String[].
     */
    private Map<String, Object> _parameters;
    /**
     * Raw "page" parameter. The redirect is sent to it only after it passes isLocalTarget.
     */
    private String              _redirectTo;

    /**
     * Steps run in a fixed order: validate the target, log in if needed, convert the parameters,
     * then redirect. An early return leaves the page showing only the error dialog, with no
     * redirect and nothing stored in the session.
     */
    @Override
    public void doAfterCompose(Component inComp) throws Exception {
        super.doAfterCompose(inComp);
        Execution exec = desktop.getExecution();
        _redirectTo = exec.getParameter(REDIRECT_TO_PARAM);
        // A target is required; isLocalTarget treats a null target as local.
        if (StringUtils.isEmpty(_redirectTo)) {
            // Shows the same dialog keys as the non-local case below, so an empty target and a
            // foreign target look the same to the user.
            MessageDialog.showMessageDialog(MessageCollectorFactory.createMessageCollector(),
                                            SecurityGuiPropertyKeys.ERROR__SSO_MISSING_PARAMETERS,
                                            FrameworkUiPropertyKeys.ERROR__SECURITY_VIOLATION);
            return;
        } else if (!isLocalTarget(_redirectTo, exec)) {
            MessageDialog.showMessageDialog(MessageCollectorFactory.createMessageCollector(),
                                            SecurityGuiPropertyKeys.ERROR__SSO_MISSING_PARAMETERS,
                                            FrameworkUiPropertyKeys.ERROR__SECURITY_VIOLATION);
            return;
        } else if (!ZFrameworkUtils.isUserLoggedIn()) {
            // Runs only when nobody is logged in, so an existing session skips token
            // authentication altogether.
            MessageCollector mc = doLoginUser();
            if (mc.hasError()) {
                MessageDialog.showMessageDialog(MessageCollectorFactory.createMessageCollector(),
                                                SecurityGuiPropertyKeys.ERROR__SSO_AUTHENTICATION_FAILURE_ADVICE,
                                                FrameworkUiPropertyKeys.ERROR__SECURITY_VIOLATION);
                return;
            }
        }
        // Copies the map because the loop below replaces values. Servlet parameter values arrive
        // as String arrays, which the cast below relies on.
        _parameters = new HashMap<>(exec.getParameterMap());
        for (Map.Entry<String, Object> entry : _parameters.entrySet()) {
            String key = entry.getKey();
            String[] value = (String[]) entry.getValue();
            if (value.length > 0) {
                // A value written as "${orderBean}" gives the bean id "orderBean": two characters
                // are cut from the front and one from the end. If the request context has no such
                // bean, the value stays a String[].
                if (value[0].indexOf("${") == 0) {
                    String beanId = value[0].substring(2, value[0].length() - 1);
                    Object bean = PresentationContextUtils.getRequestContext().getBean(beanId);
                    if (bean != null) {
                        // Putting to a key that already exists only replaces its value. The map's
                        // structure does not change, so the loop over entrySet carries on.
                        _parameters.put(key, bean.getClass().getName());
                    }
                } else if (value[0].indexOf('[') == 0) {
                    // Assume an array of type long:  [x|y|z]
                    String   arrayContents = value[0].substring(1, value[0].length() - 1);
                    // split takes a regex, so the pipe is escaped. For example, "[12|abc|7]"
                    // yields "12", "abc" and "7", which the loop stores as 12L, "abc" and 7L.
                    String[] arrayValues   = arrayContents.split("\\|");
                    List<Object> valueList = new ArrayList<Object>(arrayValues.length);
                    for (String arrayValue : arrayValues) {
                        try {
                            Long longValue = Long.parseLong(arrayValue);
                            valueList.add(longValue);
                        } catch (NumberFormatException e) {
                            // Not a long value, just add as a String:
                            valueList.add(arrayValue);
                        }
                    }
                    // Stored as Object[], with Long and String elements possibly mixed.
                    _parameters.put(key, valueList.toArray());
                } else {
                    // A parameter with several values keeps only its first.
                    _parameters.put(key, value[0]);
                }
            }
        }

        // The token and the target are removed after conversion, so neither reaches the redirected
        // page.
        _parameters.remove(SSO_PARAM);
        _parameters.remove(REDIRECT_TO_PARAM);
        // Replaces any earlier "redirectArgs" map in this session.
        session.getAttributes().put("redirectArgs", _parameters);

        HttpServletResponse response = (HttpServletResponse) exec.getNativeResponse();
        // encodeRedirectURL follows the servlet rule and may append the session id when the client
        // does not use cookies.
        response.sendRedirect(
                response.encodeRedirectURL(
                        _redirectTo));
        // Voiding the execution stops ZK from rendering a response after the redirect has been
        // sent.
        exec.setVoided(true);
        // The desktop of this transient page is removed only when the session is a SimpleSession;
        // other session types keep it cached.
        if (session instanceof SimpleSession) {
            ((SimpleSession) session).getDesktopCache().removeDesktop(desktop);
        }
    }

    /**
     * Log a user in to the system.
     *
     * @return The message collector containing any relevant login information.
     */
    protected MessageCollector doLoginUser() {
        // The user context and the round-trip start happen only after authentication raises no
        // error and has stashed user details.
        MessageCollector mc = doAuthentication();
        // Also checks for user details, because doAuthentication returns no error when the token
        // is empty yet authenticates nobody.
        if (!mc.hasError() && SecurityRequestContextUtils.getUserDetails(getZkRequestContext()) != null) {
            initUserContext();
            // Runs only after initUserContext has set up the user's request context.
            ZFrameworkUtils.getRoundTripListener().roundTripDidStart();
        }
        return mc;
    }

    /**
     * Authenticate a user.
     *
     * @return The message collector containing any relevant login information.
     */
    protected MessageCollector doAuthentication() {
        MessageCollector         mc       = MessageCollectorFactory.createMessageCollector();
        String                   etoken   = getEToken();
        IAuthenticationResponse  response = null;
        // With no token, response stays null, so the collector returned is empty and nothing is
        // stashed.
        if (StringUtils.isNotEmpty(etoken)) {
            AuthPasswordManager authPasswordManager = getAuthPasswordManager();
            response = authPasswordManager
                    .preauthAuthenticate(
                            etoken,
                            AuthenticationDetailFactory.createAuthenticationDetails(
                                    ZFrameworkUtils.getCurrentSessionRemoteIPAddress(), SessionTypeEnum.WEB_ZK));
            MessageCollectorUtils.appendMessages(mc, response.getMessageCollector());
        }
        // A response that is not authenticated still has its messages copied above, but no
        // security context is stashed.
        if (response != null && response.isAuthenticated()) {
            RequestContext preAuthenticatedContext = ZkRequestContextFactory.getZkRequestContextFactory().getZkRequestContext();
            SecurityRequestContextUtils.stashSecureContext(preAuthenticatedContext, response.getSecurityContext());
        }
        return mc;
    }

    protected String getEToken() {
        return desktop.getExecution().getParameter(SSO_PARAM);
    }

    /**
     * Null unless the pre-authentication left a requester session id. isInitiatedFromULC reads
     * this.
     */
    @Nullable
    protected Long getSessionId() {
        return SecurityRequestContextUtils.getPreAuthRequesterSessionID(getZkRequestContext());
    }

    protected AuthPasswordManager getAuthPasswordManager() {
        return (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
    }

    /**
     * Captures the current context before reinitialising the factory with the user context. The
     * secure context is then transferred from the old context to the new one, and the new one
     * records whether the login came through a requester session id.
     */
    protected ZkRequestContext initZkRequestContext(UserContext inUserContext) {
        ZkRequestContext            preAuthRequestContext = getZkRequestContext();
        IZkRequestContextFactory    factory               = ZkRequestContextFactory.getZkRequestContextFactory();
        factory.setRequestContextInitParameters(inUserContext);
        ZkRequestContext            zkRequestContext      = factory.getZkRequestContext();
        SecurityRequestContextUtils.transferSecureContext(preAuthRequestContext, zkRequestContext);
        zkRequestContext.setAttribute("INITIATED_FROM_ULC", isInitiatedFromULC());
        return zkRequestContext;
    }

    /**
     * Requires user details to have been stashed already, because getUserDetails' result is
     * dereferenced without a check.
     */
    protected void initUserContext() {
        RequestContext    reqContext    = getZkRequestContext();
        ICarinaUserDetails userDetails   = SecurityRequestContextUtils.getUserDetails(reqContext);
        ScopeCoordinates  coords        = SecurityRequestContextUtils.getPreAuthLoginScope(reqContext);
        UserContext       userContext   = UserContextUtils.createUserContext(userDetails.getUserGkey(), userDetails.getUsername(), coords);
        userContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());
        initZkRequestContext(userContext);
        // A missing time zone, or one equal to the JVM default, is replaced by ZK's current time
        // zone for this client.
        if (userContext.getTimeZone() == null || TimeZone.getDefault().equals(userContext.getTimeZone())) {
            userContext.setTimeZone(TimeZones.getCurrent());
        }
        // The user's own locale replaces only a locale equal to the JVM default, so one already
        // chosen otherwise is kept.
        if (userDetails.getLocale() != null && Locale.getDefault().equals(userContext.getUserLocale())) {
            userContext.setUserLocale(userDetails.getLocale());
        }
        // -1 marks the sleep delay as unset, so it is then taken from the user details.
        if (userContext.getSleepDelaySecs() == -1) {
            userContext.setSleepDelaySecs(userDetails.getSleepDelaySecs());
        }
    }

    protected final ZkRequestContext getZkRequestContext() {
        return ZkRequestContextFactory.currentZkRequestContext();
    }

    private boolean isInitiatedFromULC() {
        return getSessionId() != null;
    }

    /**
     * Decides whether a redirect target stays on this server.
     */
    private static boolean isLocalTarget(String inTarget, Execution inExec) {
        if (inTarget == null) {
            return true;
        }
        try {
            URI uri = new URI(inTarget);
            String scheme = uri.getScheme();
            // Relative targets such as "/app/home.zul" or "home.zul" have neither scheme nor
            // authority and are accepted.
            if (scheme == null && uri.getRawAuthority() == null) {
                return true;
            }
            // Rejects any other scheme, such as "javascript:" or "ftp:".
            if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            return uri.getHost() != null && uri.getHost().equalsIgnoreCase(inExec.getServerName());
        } catch (URISyntaxException e) {
            // A target that is not valid URI syntax is treated as foreign.
            return false;
        }
    }
}

/*
 * Keeps per-user request contexts in the current ZK session under fixed attribute keys.
 * setRequestContextInitParameters stores the user context after login and clears any cached
 * contexts. getZkRequestContext then lazily builds a pre-authentication, expired-password or
 * normal context, depending on the stored user context, and caches it. switchToChildContext swaps
 * the cached context for a child context kept in a per-session map by scope coordinates, and
 * resetToOriginalContext restores the context that was active when that map was first created.
 * Every new context is built from the topmost bean factory, so it must be injected before the
 * first context is created.
 */
package com.talbero.framework.zk.server.context;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.request.IUIRoundTripListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authentication.context.IExpiredPassword;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

public class DefaultZkRequestContextFactory extends ZkRequestContextFactory implements TopmostBeanFactoryAware {

    /**
     * Session-local key for request-context storage.
     */
    public static final String USER_CONTEXT_KEY = "SESSION_LOCAL_USER_CONTEXT";

    /**
     * Session-local key for request-context storage.
     */
    public static final String REQUEST_CONTEXT_KEY = "SESSION_LOCAL_REQUEST_CONTEXT";

    /**
     * Session-local key for request-context storage.
     */
    private static final String PARENT_REQUEST_CONTEXT_KEY = "SESSION_LOCAL_PARENT_REQUEST_CONTEXT";

    /**
     * Session-local key for request-context storage.
     */
    public static final String CHILDREN_REQUEST_CONTEXT_KEY = "SESSION_LOCAL_CHILDREN_REQUEST_CONTEXT";

    /**
     * Bean factory for use with the request-context. We need this so that we can declare other bean definitions
     * at runtime to associate with this request-context.
     */
    protected ListableBeanFactory _topmostBeanFactory = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTopmostBeanFactory(ListableBeanFactory inTopmostBeanFactory) {
        // Every context this factory creates receives this bean factory, so it has to be set
        // before the first getZkRequestContext call.
        _topmostBeanFactory = inTopmostBeanFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRequestContextInitParameters(UserContext inUserContext) {
        Session sess = Sessions.getCurrent();
        UserContext userContext = (UserContext) sess.getAttribute(USER_CONTEXT_KEY);
        // A second login in the same session is refused unless the stored user context is an
        // expired-password one, which may be replaced by the newly authenticated user.
        if (userContext != null && !(userContext instanceof IExpiredPassword)) {
            throw BizFailure.create(FrameworkUiPropertyKeys.ERROR_LOGIN_MULTIPLE_SESSIONS, null);
        }
        sess.setAttribute(USER_CONTEXT_KEY, inUserContext);
        // Clearing the cached request context, the child map and the parent makes the next
        // getZkRequestContext build a context for the new user instead of reusing an old one.
        sess.removeAttribute(REQUEST_CONTEXT_KEY);
        sess.removeAttribute(CHILDREN_REQUEST_CONTEXT_KEY);
        sess.removeAttribute(PARENT_REQUEST_CONTEXT_KEY);
    }


    @Override
    public UserContext getRequestContextInitParameters() {
        // Returns whatever user context the current session holds, or null before login.
        Session sess = Sessions.getCurrent();
        UserContext userContext = (UserContext) sess.getAttribute(USER_CONTEXT_KEY);
        return userContext;
    }


    /**
     * Synchronized on the factory instance, so switches for all sessions served by this factory
     * run one at a time.
     */
    @Override
    public synchronized void switchToChildContext(@NotNull UserContext inChildUserContext) {
        Session sess = Sessions.getCurrent();

        ZkRequestContext requestContext = (ZkRequestContext) sess.getAttribute(REQUEST_CONTEXT_KEY);
        // The switch is only allowed when a current context exists and its user's scope coordinate
        // reports the child's coordinate as a sub-coordinate; otherwise a failure is thrown and
        // the session is left unchanged.
        if (requestContext != null &&
                requestContext.getUserContext().getScopeCoordinate().isSubCoordinate(inChildUserContext.getScopeCoordinate())) {

            ZkRequestContext childRequestContext = createOrGetChildRequestContext(inChildUserContext);
            // The child context becomes the session's current context and is then announced
            // through its compositeUIRoundTripListener bean with session type WEB_ZK.
            sess.setAttribute(REQUEST_CONTEXT_KEY, childRequestContext, true);

            IUIRoundTripListener listener = (IUIRoundTripListener) childRequestContext.getBean("compositeUIRoundTripListener");
            listener.roundTripDidUpdateContext(SessionTypeEnum.WEB_ZK, childRequestContext);

        } else {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SWITCH_TO_CHILD_CONTEXT, null);
        }
    }


    @Override
    public synchronized void resetToOriginalContext() {
        Session sess = Sessions.getCurrent();

        // The parent is only recorded when the child map is first created in
        // createOrGetChildRequestContext.
        ZkRequestContext origRequestContext = (ZkRequestContext) sess.getAttribute(PARENT_REQUEST_CONTEXT_KEY);
        // With no recorded parent, the current context is overwritten with null and no listener is
        // notified, so the next getZkRequestContext builds one afresh from the stored user
        // context.
        if (origRequestContext == null) {
            sess.setAttribute(REQUEST_CONTEXT_KEY, origRequestContext, true);
        } else {
            // The remembered parent becomes current again and its listener is notified; the child
            // map stays in the session, so switching to the same child later reuses its context.
            sess.setAttribute(REQUEST_CONTEXT_KEY, origRequestContext, true);
            IUIRoundTripListener listener = (IUIRoundTripListener) origRequestContext.getBean("compositeUIRoundTripListener");
            listener.roundTripDidUpdateContext(SessionTypeEnum.WEB_ZK, origRequestContext);
        }
    }


    @Override
    public ZkRequestContext getZkRequestContext() {
        Session sess = Sessions.getCurrent();
        // Only checked when assertions are enabled; the lookups below assume an active ZK session.
        assert (sess != null);

        ZkRequestContext requestContext = (ZkRequestContext) sess.getAttribute(REQUEST_CONTEXT_KEY);
        // Lazy creation: the context is built once and then reused until something clears or
        // replaces the cached attribute.
        if (requestContext == null) {
            UserContext userContext = (UserContext) sess.getAttribute(USER_CONTEXT_KEY);

            // No stored user context means nobody has logged in yet, so a pre-authentication
            // context is cached; once setRequestContextInitParameters clears it, the next call
            // builds a real one.
            if (userContext == null) {
                requestContext = getPreAuthenticationRequestContextImpl();
            } else {
                // An expired-password user context gets its own context type rather than the
                // normal one.
                if (userContext instanceof IExpiredPassword) {
                    requestContext = createNewExpiredRequestContext();
                } else {
                    requestContext = createNewZkRequestContext();
                }
            }
            sess.setAttribute(REQUEST_CONTEXT_KEY, requestContext);
        }
        return requestContext;
    }

    /**
     * Creates a pre-authentication request-context.
     *
     * @return a ZK pre-authentication request-context
     */
    protected ZkRequestContext getPreAuthenticationRequestContextImpl() {
        // Pre-authentication contexts only get the bean factory, since there is no user context
        // yet.
        return new ZkPreAuthenticationRequestContext(_topmostBeanFactory);
    }


    /**
     * Factory method for creating a new ZkRequestContext for a user-context whose password has expired.
     *
     * @return a newly constructed ZkRequestContext.
     */
    protected ZkRequestContext createNewExpiredRequestContext() {
        Session sess = Sessions.getCurrent();
        UserContext userContext = (UserContext) sess.getAttribute(USER_CONTEXT_KEY);
        // Guards direct calls; getZkRequestContext only reaches this method after finding a user
        // context.
        if (userContext == null) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CREATE_REQUEST_CONTEXT, null);
        }
        return new ZkExpiredPasswordRequestContext(_topmostBeanFactory, userContext);
    }

    /**
     * Factory method for creating a new ZkRequestContext after the user-context has been authenticated.
     *
     * @return a newly constructed ZkRequestContext.
     */
    protected ZkRequestContext createNewZkRequestContext() {
        Session sess = Sessions.getCurrent();
        UserContext userContext = (UserContext) sess.getAttribute(USER_CONTEXT_KEY);
        // Same guard as above, for the normal authenticated context.
        if (userContext == null) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CREATE_REQUEST_CONTEXT, null);
        }
        return new DefaultZkRequestContext(_topmostBeanFactory, userContext);
    }

    /**
     * Creates or returns an existing ZkRequestContext for the specified user-context.
     *
     * @param inChildUserContext the child context for which we want the request-context.
     * @return the newly created or existing request-context object.
     */
    protected ZkRequestContext createOrGetChildRequestContext(@NotNull UserContext inChildUserContext) {

        Session sess = Sessions.getCurrent();

        // Keyed by scope coordinates, so at most one child context exists per coordinate within a
        // session.
        Map<ScopeCoordinates, ZkRequestContext> childrenRequestContext = (Map<ScopeCoordinates, ZkRequestContext>) sess.getAttribute(CHILDREN_REQUEST_CONTEXT_KEY);
        // On the first child switch in the session, this creates the map and records the context
        // current at that moment as the parent that resetToOriginalContext restores.
        if (childrenRequestContext == null) {
            childrenRequestContext = new HashMap<ScopeCoordinates, ZkRequestContext>();
            sess.setAttribute(CHILDREN_REQUEST_CONTEXT_KEY, childrenRequestContext, true);
            sess.setAttribute(PARENT_REQUEST_CONTEXT_KEY, sess.getAttribute(REQUEST_CONTEXT_KEY));
        }
        ZkRequestContext childRequestContext = childrenRequestContext.get(inChildUserContext.getScopeCoordinate());
        // A new child context gets a copy of the recorded parent's user security context; an
        // existing one is returned as is, keeping its state across switches.
        if (childRequestContext == null) {
            childRequestContext = new DefaultZkRequestContext(_topmostBeanFactory, inChildUserContext);
            childrenRequestContext.put(inChildUserContext.getScopeCoordinate(), childRequestContext);
            SecurityRequestContextUtils.copyUserSecurityContext((ZkRequestContext) sess.getAttribute(PARENT_REQUEST_CONTEXT_KEY), childRequestContext);
        }
        return childRequestContext;
    }
}

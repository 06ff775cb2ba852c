/*
 * Creates and tracks the ULC request context for the current session. All its state lives in
 * session attributes under four keys: the user context, the current request context, the original
 * parent context, and a cache of child contexts keyed by scope coordinate.
 * setRequestContextInitParameters stores the user context and clears stale contexts, and
 * getUlcRequestContext then builds the matching context lazily. switchToChildContext and
 * resetToOriginalContext move the current context between the parent and the cached children,
 * notifying the round-trip listener each time.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.request.IUIRoundTripListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authentication.context.IExpiredPassword;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.solvozo.base.application.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * ULC implementation of RequestContextFactory service API.
 *<p>
 * Returns both standard RequestContexts for ordinary requests, as well as
 * child request contexts for sub scope coordinates.
 * </p>
 * <p>Note: The factory keeps its state across requests in the ULC
 * session attributes.</p>
 *
 */
public class DefaultUlcRequestContextFactory extends UlcRequestContextFactory
    implements TopmostBeanFactoryAware {

  public DefaultUlcRequestContextFactory() {
  }

  @Override
  public void setTopmostBeanFactory(ListableBeanFactory inTopmostBeanFactory) {
    // Injected bean factory handed to every context this factory creates. Until it is set, those
    // contexts receive null.
    _topmostBeanFactory = inTopmostBeanFactory;
  }

  @Override
  public void setRequestContextInitParameters(UserContext inUserContext) {
    // Attempt to set the user context on the SESSION_LOCAL_USER_CONTEXT
    UserContext userContext = (UserContext)ApplicationContext.getAttribute(USER_CONTEXT_KEY);
    // A second call is rejected unless the stored user context is an expired-password one, which
    // lets an expired-password user context be replaced by a new one.
    if (userContext != null && !(userContext instanceof IExpiredPassword)) {
      throw BizFailure.createProgrammingFailure(
        "Factory has already been initialized: user context must not be set more than once.");
    } else {
      ApplicationContext.setAttribute(USER_CONTEXT_KEY, inUserContext, true);
    }

    // do a preemptive cleanout of any prior request context
    ApplicationContext.removeAttribute(REQUEST_CONTEXT_KEY);

    // clear any cached child request contexts
    ApplicationContext.removeAttribute(CHILDREN_REQUEST_CONTEXT_KEY);
    // Clearing the current, parent and child contexts forces the next getUlcRequestContext call to
    // build a context for the new user context instead of reusing one built for the previous user
    // context.
    ApplicationContext.removeAttribute(PARENT_REQUEST_CONTEXT_KEY);
  }

  @Override
  public UserContext getRequestContextInitParameters() {
    UserContext userContext =(UserContext)ApplicationContext.getAttribute(USER_CONTEXT_KEY);
    return userContext;
  }

  @Override
  public synchronized void switchToChildContext(
    @NotNull UserContext inChildUserContext) {
    UlcRequestContext requestContext = (UlcRequestContext) ApplicationContext.getAttribute(REQUEST_CONTEXT_KEY);
    // Only a coordinate below the current context's coordinate is allowed. After an earlier switch
    // the current context is the child, so a further switch is checked against that child, not the
    // original parent. A missing current context also fails.
    if (requestContext == null ||
      !requestContext.getUserContext().getScopeCoordinate().isSubCoordinate(inChildUserContext.getScopeCoordinate())) {
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SWITCH_TO_CHILD_CONTEXT, null);
    }
    UlcRequestContext childRequestContext = createOrGetChildRequestContext(inChildUserContext);
    ApplicationContext.setAttribute(REQUEST_CONTEXT_KEY, childRequestContext, true);
    // Listeners are told of the switch through the child context's own
    // compositeUIRoundTripListener bean.
    IUIRoundTripListener listener = (IUIRoundTripListener)childRequestContext.getBean("compositeUIRoundTripListener");
    listener.roundTripDidUpdateContext(SessionTypeEnum.ULC, childRequestContext);
  }

  @Override
  public synchronized void resetToOriginalContext() {
    UlcRequestContext origRequestContext = (UlcRequestContext) ApplicationContext.getAttribute(PARENT_REQUEST_CONTEXT_KEY);
    // Does nothing when no child switch has happened since the last init, because only
    // createOrGetChildRequestContext writes the parent key. The child cache is kept, so switching
    // again to a known coordinate reuses its context.
    if (origRequestContext != null) {
      ApplicationContext.setAttribute(REQUEST_CONTEXT_KEY, origRequestContext, true);
      IUIRoundTripListener listener = (IUIRoundTripListener)origRequestContext.getBean("compositeUIRoundTripListener");
      listener.roundTripDidUpdateContext(SessionTypeEnum.ULC, origRequestContext);
    }
  }
  /**
   * Returns the appropriate context for this request. If the context does not
   * already exist in the session, creates it first.
   * @return the stable request context
   */
  @Override
  public UlcRequestContext getUlcRequestContext() {
    UlcRequestContext requestContext = (UlcRequestContext) ApplicationContext.getAttribute(REQUEST_CONTEXT_KEY);

    // When no context is stored, the choice goes as follows: no user context gives a
    // pre-authentication context, an IExpiredPassword user context gives an
    // ExpiredPasswordRequestContext, and anything else gives a DefaultUlcRequestContext.
    if (requestContext == null) {
      UserContext userContext = (UserContext) ApplicationContext.getAttribute(USER_CONTEXT_KEY);

      // If we have no user context yet, create our pre authentication request context
      if (userContext == null) {
        requestContext = new PreAuthenticationRequestContext(_topmostBeanFactory); // create the request context

      } else if (userContext instanceof IExpiredPassword) {
        requestContext = createNewExpiredRequestContext();
      } else {
        // Create the new request context
        requestContext = createNewUlcRequestContext(); // create the request context
      }
      // Stash the request context in our container
      ApplicationContext.setAttribute(REQUEST_CONTEXT_KEY, requestContext, true);
    }

    return requestContext;
  }

  protected UlcRequestContext createNewExpiredRequestContext() {
    // Re-reads the user context from the session. When reached from getUlcRequestContext it is
    // non-null, but a direct call before init fails.
    UserContext userContext = (UserContext) ApplicationContext.getAttribute(USER_CONTEXT_KEY);
    if (userContext == null) {
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CREATE_REQUEST_CONTEXT, null);
    }
    return new ExpiredPasswordRequestContext(_topmostBeanFactory, userContext);
  }

  protected UlcRequestContext createNewUlcRequestContext() {
    UserContext userContext = (UserContext) ApplicationContext.getAttribute(USER_CONTEXT_KEY);
    if (userContext == null) {
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CREATE_REQUEST_CONTEXT, null);
    }
    return new DefaultUlcRequestContext(_topmostBeanFactory, userContext);
  }

  protected UlcRequestContext createOrGetChildRequestContext(
    @NotNull UserContext inChildUserContext) {
    Map<ScopeCoordinates, UlcRequestContext> childrenRequestContext = (Map<ScopeCoordinates, UlcRequestContext>) ApplicationContext.getAttribute(CHILDREN_REQUEST_CONTEXT_KEY);
    // The map is created on the first switch after init, and the current context at that moment is
    // recorded as the parent only then. Example: with current A, a switch to X stores parent A and
    // caches child X, and a later switch to Y keeps parent A.
    if (childrenRequestContext == null) {
      childrenRequestContext = new HashMap<ScopeCoordinates, UlcRequestContext>();
      ApplicationContext.setAttribute(CHILDREN_REQUEST_CONTEXT_KEY, childrenRequestContext, true);
      ApplicationContext.setAttribute(PARENT_REQUEST_CONTEXT_KEY,
        ApplicationContext.getAttribute(REQUEST_CONTEXT_KEY));
    }
    UlcRequestContext childRequestContext = childrenRequestContext.get(
      inChildUserContext.getScopeCoordinate());
    if (childRequestContext == null) {
      childRequestContext = new DefaultUlcRequestContext(_topmostBeanFactory,
        inChildUserContext);
      childrenRequestContext.put(inChildUserContext.getScopeCoordinate(),
        childRequestContext);
      // A new child inherits the user security context of the recorded parent, not of whichever
      // child is current.
      SecurityRequestContextUtils.copyUserSecurityContext((UlcRequestContext)
        ApplicationContext.getAttribute(PARENT_REQUEST_CONTEXT_KEY), childRequestContext);
    }
    return childRequestContext;
  }
  
  //
  // private and protected instance data area ====================================================================
  //

  public static final String REQUEST_CONTEXT_KEY = "SESSION_LOCAL_REQUEST_CONTEXT";

  public static final String USER_CONTEXT_KEY = "SESSION_LOCAL_USER_CONTEXT";

  private static final String PARENT_REQUEST_CONTEXT_KEY = "SESSION_LOCAL_PARENT_REQUEST_CONTEXT";
  private static final String CHILDREN_REQUEST_CONTEXT_KEY = "SESSION_LOCAL_CHILDREN_REQUEST_CONTEXT";

  private ListableBeanFactory _topmostBeanFactory = null;
}

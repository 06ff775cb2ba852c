/*
 * Each factory method resolves the provider again through getProvider. getProvider checks the
 * portal context for the provider bean on every call and otherwise falls back to one shared
 * default provider. A context held per thread in a ThreadLocal is kept apart from this. A failure
 * while reaching the context is logged and rethrown rather than hidden behind the default.
 */
package com.talbero.framework.portal.context;

import com.talbero.framework.portal.DefaultUserContextProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;
import org.apache.log4j.Logger;

/**
 * Static access to the configured {@link IUserContextProvider} (bean
 * {@link IUserContextProvider#BEAN_ID}); the default provider is used when the portal context has
 * no such bean.
 */
public final class UserContextUtils {

  /**
   * Each thread sees only its own value, and a pooled thread keeps it until it is set to null.
   */
  private static final ThreadLocal<UserContext> THREAD_USER_CONTEXT = new ThreadLocal<UserContext>();
  private static final IUserContextProvider DEFAULT_PROVIDER = new DefaultUserContextProvider();

  private UserContextUtils() {
  }

  public static UserContext getSystemUserContext() {
    return getProvider().getSystemUserContext();
  }

  public static UserContext getSystemUserContext(ScopeCoordinates inScopeCoordinates) {
    return getProvider().getSystemUserContext(inScopeCoordinates);
  }

  public static UserContext createGuestContext() {
    return getProvider().createGuestUserContext();
  }

  public static UserContext createUserContext(Object inUserGkey, String inUserId) {
    return getProvider().createUserContext(inUserGkey, inUserId, null);
  }

  public static UserContext createUserContext(Object inUserGkey, String inUserId, ScopeCoordinates inScopeCoordinates) {
    return getProvider().createUserContext(inUserGkey, inUserId, inScopeCoordinates);
  }

  /**
   * The user context bound to the calling thread, or null.
   */
  public static UserContext getThreadUserContext() {
    return THREAD_USER_CONTEXT.get();
  }

  public static void setThreadUserContext(UserContext inUserContext) {
    // Null removes the entry rather than storing null, so nothing stays attached to a reused
    // thread.
    if (inUserContext == null) {
      THREAD_USER_CONTEXT.remove();
    } else {
      THREAD_USER_CONTEXT.set(inUserContext);
    }
  }

  private static IUserContextProvider getProvider() {
    try {
      // Checked on each call, so a provider bean takes effect as soon as the context holds it.
      if (PortalApplicationContext.containsBean(IUserContextProvider.BEAN_ID)) {
        return (IUserContextProvider) PortalApplicationContext.getBean(IUserContextProvider.BEAN_ID);
      }
    } catch (RuntimeException e) {
      LOGGER.error("could not obtain the user context provider bean: " + e);
      // Rethrown so a broken context is not silently replaced by the default provider.
      throw e;
    }
    return DEFAULT_PROVIDER;
  }

  private static final Logger LOGGER = Logger.getLogger(UserContextUtils.class);
}

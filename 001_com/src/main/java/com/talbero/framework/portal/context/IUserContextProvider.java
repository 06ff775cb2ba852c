package com.talbero.framework.portal.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * <p>
 * This interface allows system to gain a level of indirection while creating a user context when user is
 * authenticated. Implementers of this interface will decide on what "userId" is (could be a domain "User" object, could
 * be an externally managed object during LDAP or provider managed authentication scheme). At the end implementers
 * should be able to deliver back a live user context given an otherwise ambiguous authentication object and the userId
 * </p>
 */
public interface IUserContextProvider {

  /**
   * System will try to wireup the configured user context provider under this id
   */
  String BEAN_ID = "userContextProvider";

  /**
   * Represents guest user
   */
  String GUEST_UID = "guest";

  /**
   * Represents system user
   */
  String SYSTEM_UID = "-system-";

  /**
   * Creates user context given arbitrary authentication object and a user id. Since notions of authentication object
   * and user id are very subjective in nature, a provider interface helps really manage-out the concept of user context
   * vendors
   *
   * @param inAuthObject        Arbitrary authentication object
   * @param inUserId            user id
   * @param inScopeCoordinates  Explicit ScopeCoordinates to be assigned to context
   * @return user context
   */
  UserContext createUserContext(
      Object inAuthObject, String inUserId, ScopeCoordinates inScopeCoordinates);

  /**
   * Creates an instance of guest user context to be used in the system. Guest user has no access to secured pages
   * and other RBAC authorized front/back end constructs.
   *
   * @return instance of the guest user context
   */
  UserContext createGuestUserContext();

  /**
   * <p>Creates an instance of System user context to be used in the system. System user account is a special administrat-like
   * account that we use internally to execute methods when it matters a great deal to disassociate executing user from
   * acting user</p>
   *
   * <p><strong>Note: Non-internal code (custom)  must never get access and use the instance of system user context
   * directly. API for the consumers must be <i>Facades</i> or <i>Delegates</i> which must be executed in "registered user" and
   * "permission/action" context.</strong></p>
   *
   * @return instance of the system user context
   */
  UserContext getSystemUserContext();

  /**
   * Like {@link IUserContextProvider#getSystemUserContext()} but it optionally executed in any given scope
   *
   * @param inScopeCoordinates  Explicit ScopeCoordinates to be assigned to context
   * @return instance of the system user context
   */
  UserContext getSystemUserContext(ScopeCoordinates inScopeCoordinates);
}

/*
 * Builds UserContext objects for the provider base class, either for a signed-in user from a key,
 * id and scope coordinates, or for a guest.
 */
package com.talbero.framework.portal;

import com.talbero.framework.portal.context.AbstractUserContextProvider;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.NotNull;

/**
 * Creates UserContext objects.
 */
public final class DefaultUserContextProvider extends AbstractUserContextProvider {

	@Override
	@NotNull
	public UserContext createUserContext(Object inUserGkey, String inUserId, ScopeCoordinates inScopeCoordinates) {
		return new UserContext(inUserGkey, inUserId, inScopeCoordinates);
	}

	@Override
	public UserContext createGuestUserContext() {
		// A guest context has a null user key and null scope coordinates, and only the GUEST_UID
		// constant fills its id.
		return new UserContext(null, GUEST_UID, null);
	}
}

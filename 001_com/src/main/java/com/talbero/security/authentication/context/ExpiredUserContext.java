package com.talbero.security.authentication.context;

import com.talbero.framework.portal.UserContext;

/**
 * Special version of the User Context marking a user whose password is expired.
 */
public class ExpiredUserContext extends UserContext implements IExpiredPassword {

	public ExpiredUserContext(Object inUserGkey, String inUserId) {
		super(inUserGkey, inUserId);
	}

	/**
	 * Typed as a plain UserContext; callers recognise it by testing for IExpiredPassword.
	 */
	public static UserContext getExpiredUserContext(Object inUserGkey, String inUserId) {
		return new ExpiredUserContext(inUserGkey, inUserId);
	}
}

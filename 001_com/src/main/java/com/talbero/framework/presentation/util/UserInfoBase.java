package com.talbero.framework.presentation.util;

/**
 * What the presentation layer knows about the logged in user.
 */
public interface UserInfoBase {

	String getUserName();

	boolean isLoggedIn();

	void logout();
}

/*
 * Contract for validating a password for a user, registered under the bean id "passwordManager".
 */
package com.talbero.security.authentication.password;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;

public interface IPasswordManager
{
	public static final String BEAN_ID = "passwordManager";
	BizResponse validatePassword(UserContext inUserContext, String inPassword);

}

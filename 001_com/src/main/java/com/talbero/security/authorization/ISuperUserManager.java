/*
 * Contract that answers, by user name, whether a user is a super user.
 */
package com.talbero.security.authorization;

public interface ISuperUserManager
{
	public static final String BEAN_ID = "superAdminRoleVoter";
	boolean isSuperUser( String inUserName );
}

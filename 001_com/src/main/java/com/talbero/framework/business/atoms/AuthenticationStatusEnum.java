/*
 * Enumerates the results an authentication attempt can report: SUCCESS plus eleven failure
 * reasons. The failures cover the user id, password, search account, single sign-on token, account
 * or password expiry, inactive or locked users, a forbidden IP address and system errors. Every
 * constant uses its field name as key and derives its description and code resource keys from that
 * name. Callers turn a name back into a constant with getEnum, and the map, list and iterator
 * accessors expose the full set through the inherited AtomizedEnum helpers.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Outcome of an authentication attempt.
 */
public class AuthenticationStatusEnum extends AtomizedEnum {
	/**
	 * SUCCESS is the only constant here that does not name a failure; every other constant stands
	 * for a reason the attempt was refused or could not complete.
	 */
	public static final AuthenticationStatusEnum SUCCESS =
		new AuthenticationStatusEnum("SUCCESS", "atom.AuthenticationStatusEnum.SUCCESS.description", "atom.AuthenticationStatusEnum.SUCCESS.code", "", "", "");
	public static final AuthenticationStatusEnum BAD_USERID =
		new AuthenticationStatusEnum("BAD_USERID", "atom.AuthenticationStatusEnum.BAD_USERID.description", "atom.AuthenticationStatusEnum.BAD_USERID.code", "", "", "");
	public static final AuthenticationStatusEnum BAD_PASSWORD =
		new AuthenticationStatusEnum("BAD_PASSWORD", "atom.AuthenticationStatusEnum.BAD_PASSWORD.description", "atom.AuthenticationStatusEnum.BAD_PASSWORD.code", "", "", "");
	public static final AuthenticationStatusEnum BAD_SEARCH_ACCOUNT =
		new AuthenticationStatusEnum("BAD_SEARCH_ACCOUNT", "atom.AuthenticationStatusEnum.BAD_SEARCH_ACCOUNT.description", "atom.AuthenticationStatusEnum.BAD_SEARCH_ACCOUNT.code", "", "", "");
	/**
	 * BAD_SSO_TOKEN and EXPIRED_SSO_TOKEN are separate constants, so callers can tell an invalid
	 * token from an expired one.
	 */
	public static final AuthenticationStatusEnum BAD_SSO_TOKEN =
		new AuthenticationStatusEnum("BAD_SSO_TOKEN", "atom.AuthenticationStatusEnum.BAD_SSO_TOKEN.description", "atom.AuthenticationStatusEnum.BAD_SSO_TOKEN.code", "", "", "");
	public static final AuthenticationStatusEnum EXPIRED_SSO_TOKEN =
		new AuthenticationStatusEnum("EXPIRED_SSO_TOKEN", "atom.AuthenticationStatusEnum.EXPIRED_SSO_TOKEN.description", "atom.AuthenticationStatusEnum.EXPIRED_SSO_TOKEN.code", "", "", "");
	public static final AuthenticationStatusEnum EXPIRED_ACCOUNT =
		new AuthenticationStatusEnum("EXPIRED_ACCOUNT", "atom.AuthenticationStatusEnum.EXPIRED_ACCOUNT.description", "atom.AuthenticationStatusEnum.EXPIRED_ACCOUNT.code", "", "", "");
	public static final AuthenticationStatusEnum EXPIRED_PASSWORD =
		new AuthenticationStatusEnum("EXPIRED_PASSWORD", "atom.AuthenticationStatusEnum.EXPIRED_PASSWORD.description", "atom.AuthenticationStatusEnum.EXPIRED_PASSWORD.code", "", "", "");
	public static final AuthenticationStatusEnum INACTIVE_USER =
		new AuthenticationStatusEnum("INACTIVE_USER", "atom.AuthenticationStatusEnum.INACTIVE_USER.description", "atom.AuthenticationStatusEnum.INACTIVE_USER.code", "", "", "");
	public static final AuthenticationStatusEnum LOCKED_USER =
		new AuthenticationStatusEnum("LOCKED_USER", "atom.AuthenticationStatusEnum.LOCKED_USER.description", "atom.AuthenticationStatusEnum.LOCKED_USER.code", "", "", "");
	public static final AuthenticationStatusEnum FORBIDDEN_IP_ADDRESS =
		new AuthenticationStatusEnum("FORBIDDEN_IP_ADDRESS", "atom.AuthenticationStatusEnum.FORBIDDEN_IP_ADDRESS.description", "atom.AuthenticationStatusEnum.FORBIDDEN_IP_ADDRESS.code", "", "", "");
	/**
	 * SYSTEM_ERROR is the last constant; as with all the others, the arguments after the code
	 * resource key are empty strings.
	 */
	public static final AuthenticationStatusEnum SYSTEM_ERROR =
		new AuthenticationStatusEnum("SYSTEM_ERROR", "atom.AuthenticationStatusEnum.SYSTEM_ERROR.description", "atom.AuthenticationStatusEnum.SYSTEM_ERROR.code", "", "", "");

	/**
	 * Delegates to the inherited lookup with this class and the given name, then narrows the
	 * result to AuthenticationStatusEnum.
	 */
	public static AuthenticationStatusEnum getEnum(String inName) {
		return (AuthenticationStatusEnum) getEnum(AuthenticationStatusEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(AuthenticationStatusEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(AuthenticationStatusEnum.class);
	}
	/**
	 * Makes the same call as getEnumList and returns the result under the wider Collection type.
	 */
	public static Collection getList() {
		return getEnumList(AuthenticationStatusEnum.class);
	}
	public static Iterator iterator() {
		return iterator(AuthenticationStatusEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeAuthenticationStatusEnum";
	}

	protected AuthenticationStatusEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}

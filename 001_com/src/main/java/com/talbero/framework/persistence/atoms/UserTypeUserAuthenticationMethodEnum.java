/*
 * Hibernate user type that hands the UserAuthenticationMethodEnum class to EnumUserType and
 * inherits all of its mapping behaviour unchanged, adding nothing.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the UserAuthenticationMethodEnum atom through EnumUserType.
 */
public class UserTypeUserAuthenticationMethodEnum extends EnumUserType {

	public UserTypeUserAuthenticationMethodEnum() {
		super(UserAuthenticationMethodEnum.class);
	}
}

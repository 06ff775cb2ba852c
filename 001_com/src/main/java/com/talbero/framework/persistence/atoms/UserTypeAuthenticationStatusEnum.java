/*
 * Hibernate user type that hands the AuthenticationStatusEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AuthenticationStatusEnum atom through EnumUserType.
 */
public class UserTypeAuthenticationStatusEnum extends EnumUserType {

	public UserTypeAuthenticationStatusEnum() {
		super(AuthenticationStatusEnum.class);
	}
}

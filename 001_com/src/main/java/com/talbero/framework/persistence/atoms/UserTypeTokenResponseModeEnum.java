/*
 * Hibernate user type that hands the TokenResponseModeEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.TokenResponseModeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the TokenResponseModeEnum atom through EnumUserType.
 */
public class UserTypeTokenResponseModeEnum extends EnumUserType {

	public UserTypeTokenResponseModeEnum() {
		super(TokenResponseModeEnum.class);
	}
}

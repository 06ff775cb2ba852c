/*
 * Hibernate user type that hands the SessionTypeEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the SessionTypeEnum atom through EnumUserType.
 */
public class UserTypeSessionTypeEnum extends EnumUserType {

	public UserTypeSessionTypeEnum() {
		super(SessionTypeEnum.class);
	}
}

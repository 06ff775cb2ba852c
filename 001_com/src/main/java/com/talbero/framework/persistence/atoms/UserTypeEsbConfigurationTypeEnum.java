/*
 * Hibernate user type that hands the EsbConfigurationTypeEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EsbConfigurationTypeEnum atom through EnumUserType.
 */
public class UserTypeEsbConfigurationTypeEnum extends EnumUserType {

	public UserTypeEsbConfigurationTypeEnum() {
		super(EsbConfigurationTypeEnum.class);
	}
}

/*
 * Hibernate user type that hands the IntegrationServiceTypeEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the IntegrationServiceTypeEnum atom through EnumUserType.
 */
public class UserTypeIntegrationServiceTypeEnum extends EnumUserType {

	public UserTypeIntegrationServiceTypeEnum() {
		super(IntegrationServiceTypeEnum.class);
	}
}

/*
 * Hibernate user type that hands the IntegrationServiceDirectionEnum class to EnumUserType and
 * inherits all of its mapping behaviour unchanged, adding nothing.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the IntegrationServiceDirectionEnum atom through EnumUserType.
 */
public class UserTypeIntegrationServiceDirectionEnum extends EnumUserType {

	public UserTypeIntegrationServiceDirectionEnum() {
		super(IntegrationServiceDirectionEnum.class);
	}
}

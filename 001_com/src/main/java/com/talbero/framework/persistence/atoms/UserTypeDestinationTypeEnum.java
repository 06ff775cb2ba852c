/*
 * Hibernate user type that hands the DestinationTypeEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.DestinationTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DestinationTypeEnum atom through EnumUserType.
 */
public class UserTypeDestinationTypeEnum extends EnumUserType {

	public UserTypeDestinationTypeEnum() {
		super(DestinationTypeEnum.class);
	}
}

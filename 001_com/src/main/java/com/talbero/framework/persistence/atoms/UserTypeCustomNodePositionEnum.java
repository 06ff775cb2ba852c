/*
 * Hibernate user type that hands the CustomNodePositionEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.CustomNodePositionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CustomNodePositionEnum atom through EnumUserType.
 */
public class UserTypeCustomNodePositionEnum extends EnumUserType {

	public UserTypeCustomNodePositionEnum() {
		super(CustomNodePositionEnum.class);
	}
}

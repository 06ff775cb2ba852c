/*
 * Hibernate user type that gives GroupTypeEnum to EnumUserType and inherits all of its mapping
 * behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.GroupTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the GroupTypeEnum atom through EnumUserType.
 */
public class UserTypeGroupTypeEnum extends EnumUserType {

	public UserTypeGroupTypeEnum() {
		super(GroupTypeEnum.class);
	}
}

/*
 * Hibernate user type that hands the ComponentEventStatusEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ComponentEventStatusEnum atom through EnumUserType.
 */
public class UserTypeComponentEventStatusEnum extends EnumUserType {

	public UserTypeComponentEventStatusEnum() {
		super(ComponentEventStatusEnum.class);
	}
}

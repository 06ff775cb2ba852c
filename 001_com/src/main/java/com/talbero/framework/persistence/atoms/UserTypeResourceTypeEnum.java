/*
 * Hibernate user type that hands the ResourceTypeEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ResourceTypeEnum atom through EnumUserType.
 */
public class UserTypeResourceTypeEnum extends EnumUserType {

	public UserTypeResourceTypeEnum() {
		super(ResourceTypeEnum.class);
	}
}

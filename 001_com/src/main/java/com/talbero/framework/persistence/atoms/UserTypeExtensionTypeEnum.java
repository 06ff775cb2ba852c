/*
 * Hibernate user type that hands the ExtensionTypeEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ExtensionTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtensionTypeEnum atom through EnumUserType.
 */
public class UserTypeExtensionTypeEnum extends EnumUserType {

	public UserTypeExtensionTypeEnum() {
		super(ExtensionTypeEnum.class);
	}
}

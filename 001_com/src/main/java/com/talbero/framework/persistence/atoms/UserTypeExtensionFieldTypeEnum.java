/*
 * Hibernate user type that hands the ExtensionFieldTypeEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtensionFieldTypeEnum atom through EnumUserType.
 */
public class UserTypeExtensionFieldTypeEnum extends EnumUserType {

	public UserTypeExtensionFieldTypeEnum() {
		super(ExtensionFieldTypeEnum.class);
	}
}

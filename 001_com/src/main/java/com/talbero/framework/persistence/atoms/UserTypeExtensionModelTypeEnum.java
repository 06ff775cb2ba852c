/*
 * Hibernate user type that hands the ExtensionModelTypeEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtensionModelTypeEnum atom through EnumUserType.
 */
public class UserTypeExtensionModelTypeEnum extends EnumUserType {

	public UserTypeExtensionModelTypeEnum() {
		super(ExtensionModelTypeEnum.class);
	}
}

/*
 * Hibernate user type that hands the ExtensionSchemaStatusEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtensionSchemaStatusEnum atom through EnumUserType.
 */
public class UserTypeExtensionSchemaStatusEnum extends EnumUserType {

	public UserTypeExtensionSchemaStatusEnum() {
		super(ExtensionSchemaStatusEnum.class);
	}
}

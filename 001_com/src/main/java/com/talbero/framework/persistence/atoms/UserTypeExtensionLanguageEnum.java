/*
 * Hibernate user type that hands the ExtensionLanguageEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtensionLanguageEnum atom through EnumUserType.
 */
public class UserTypeExtensionLanguageEnum extends EnumUserType {

	public UserTypeExtensionLanguageEnum() {
		super(ExtensionLanguageEnum.class);
	}
}

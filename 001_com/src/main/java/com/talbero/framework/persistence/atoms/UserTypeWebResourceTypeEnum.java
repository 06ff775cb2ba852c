/*
 * Hibernate user type that hands the WebResourceTypeEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WebResourceTypeEnum atom through EnumUserType.
 */
public class UserTypeWebResourceTypeEnum extends EnumUserType {

	public UserTypeWebResourceTypeEnum() {
		super(WebResourceTypeEnum.class);
	}
}

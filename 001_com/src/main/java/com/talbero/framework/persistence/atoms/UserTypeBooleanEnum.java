/*
 * Hibernate user type that gives BooleanEnum to EnumUserType and inherits all of its mapping
 * behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BooleanEnum atom through EnumUserType.
 */
public class UserTypeBooleanEnum extends EnumUserType {

	public UserTypeBooleanEnum() {
		super(BooleanEnum.class);
	}
}

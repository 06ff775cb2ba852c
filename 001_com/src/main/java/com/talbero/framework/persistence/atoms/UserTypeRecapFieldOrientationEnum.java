/*
 * Hibernate user type that hands the RecapFieldOrientationEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.RecapFieldOrientationEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the RecapFieldOrientationEnum atom through EnumUserType.
 */
public class UserTypeRecapFieldOrientationEnum extends EnumUserType {

	public UserTypeRecapFieldOrientationEnum() {
		super(RecapFieldOrientationEnum.class);
	}
}

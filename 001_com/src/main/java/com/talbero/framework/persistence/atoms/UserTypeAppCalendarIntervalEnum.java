/*
 * Hibernate user type that hands the AppCalendarIntervalEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AppCalendarIntervalEnum atom through EnumUserType.
 */
public class UserTypeAppCalendarIntervalEnum extends EnumUserType {

	public UserTypeAppCalendarIntervalEnum() {
		super(AppCalendarIntervalEnum.class);
	}
}

/*
 * Fixes EnumUserType to WeekdayEnum through the no-argument constructor; conversion itself stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WeekdayEnum atom through EnumUserType.
 */
public class UserTypeWeekdayEnum extends EnumUserType {

	public UserTypeWeekdayEnum() {
		super(WeekdayEnum.class);
	}
}

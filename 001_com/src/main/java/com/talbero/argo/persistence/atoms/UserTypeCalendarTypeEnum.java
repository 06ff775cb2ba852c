/*
 * Binds the CalendarTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CalendarTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CalendarTypeEnum atom through EnumUserType.
 */
public class UserTypeCalendarTypeEnum extends EnumUserType {

	public UserTypeCalendarTypeEnum() {
		super(CalendarTypeEnum.class);
	}
}

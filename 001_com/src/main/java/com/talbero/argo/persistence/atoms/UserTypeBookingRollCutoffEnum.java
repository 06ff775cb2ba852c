/*
 * Binds the BookingRollCutoffEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.BookingRollCutoffEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BookingRollCutoffEnum atom through EnumUserType.
 */
public class UserTypeBookingRollCutoffEnum extends EnumUserType {

	public UserTypeBookingRollCutoffEnum() {
		super(BookingRollCutoffEnum.class);
	}
}

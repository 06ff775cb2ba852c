/*
 * Binds the BookingUsageEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.BookingUsageEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BookingUsageEnum atom through EnumUserType.
 */
public class UserTypeBookingUsageEnum extends EnumUserType {

	public UserTypeBookingUsageEnum() {
		super(BookingUsageEnum.class);
	}
}

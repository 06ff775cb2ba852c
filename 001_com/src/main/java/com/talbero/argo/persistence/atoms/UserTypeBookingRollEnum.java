/*
 * Hands BookingRollEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.BookingRollEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BookingRollEnum atom through EnumUserType.
 */
public class UserTypeBookingRollEnum extends EnumUserType {

	public UserTypeBookingRollEnum() {
		super(BookingRollEnum.class);
	}
}

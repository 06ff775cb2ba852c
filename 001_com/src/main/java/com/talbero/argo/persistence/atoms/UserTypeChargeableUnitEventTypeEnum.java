/*
 * Binds the ChargeableUnitEventTypeEnum class to EnumUserType in the no-argument constructor; all
 * other behaviour is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ChargeableUnitEventTypeEnum atom through EnumUserType.
 */
public class UserTypeChargeableUnitEventTypeEnum extends EnumUserType {

	public UserTypeChargeableUnitEventTypeEnum() {
		super(ChargeableUnitEventTypeEnum.class);
	}
}

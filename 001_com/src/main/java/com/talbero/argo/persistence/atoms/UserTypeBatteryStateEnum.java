/*
 * Hands BatteryStateEnum to EnumUserType in the no-argument constructor; everything else comes
 * from the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.BatteryStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BatteryStateEnum atom through EnumUserType.
 */
public class UserTypeBatteryStateEnum extends EnumUserType {

	public UserTypeBatteryStateEnum() {
		super(BatteryStateEnum.class);
	}
}

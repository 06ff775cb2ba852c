/*
 * Binds EnumUserType to TankRailTypeEnum by handing that class to super; the superclass does all
 * the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.TankRailTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the TankRailTypeEnum atom through EnumUserType.
 */
public class UserTypeTankRailTypeEnum extends EnumUserType {

	public UserTypeTankRailTypeEnum() {
		super(TankRailTypeEnum.class);
	}
}

/*
 * Binds EnumUserType to LaneTruckStatusEnum by handing that class to super; the superclass does
 * all the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.LaneTruckStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the LaneTruckStatusEnum atom through EnumUserType.
 */
public class UserTypeLaneTruckStatusEnum extends EnumUserType {

	public UserTypeLaneTruckStatusEnum() {
		super(LaneTruckStatusEnum.class);
	}
}

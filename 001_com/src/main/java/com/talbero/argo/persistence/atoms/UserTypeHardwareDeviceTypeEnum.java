/*
 * Binds the HardwareDeviceTypeEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.HardwareDeviceTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the HardwareDeviceTypeEnum atom through EnumUserType.
 */
public class UserTypeHardwareDeviceTypeEnum extends EnumUserType {

	public UserTypeHardwareDeviceTypeEnum() {
		super(HardwareDeviceTypeEnum.class);
	}
}

/*
 * Binds the CheOperatingModeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheOperatingModeEnum atom through EnumUserType.
 */
public class UserTypeCheOperatingModeEnum extends EnumUserType {

	public UserTypeCheOperatingModeEnum() {
		super(CheOperatingModeEnum.class);
	}
}

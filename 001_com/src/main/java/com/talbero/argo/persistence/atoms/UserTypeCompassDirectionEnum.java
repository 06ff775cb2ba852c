/*
 * Binds the CompassDirectionEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CompassDirectionEnum atom through EnumUserType.
 */
public class UserTypeCompassDirectionEnum extends EnumUserType {

	public UserTypeCompassDirectionEnum() {
		super(CompassDirectionEnum.class);
	}
}

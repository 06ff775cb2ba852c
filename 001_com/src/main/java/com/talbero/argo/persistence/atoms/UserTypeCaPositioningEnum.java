/*
 * Binds the CaPositioningEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CaPositioningEnum atom through EnumUserType.
 */
public class UserTypeCaPositioningEnum extends EnumUserType {

	public UserTypeCaPositioningEnum() {
		super(CaPositioningEnum.class);
	}
}

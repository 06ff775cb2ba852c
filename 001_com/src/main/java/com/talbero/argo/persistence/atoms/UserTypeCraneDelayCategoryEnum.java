/*
 * Binds the CraneDelayCategoryEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CraneDelayCategoryEnum atom through EnumUserType.
 */
public class UserTypeCraneDelayCategoryEnum extends EnumUserType {

	public UserTypeCraneDelayCategoryEnum() {
		super(CraneDelayCategoryEnum.class);
	}
}

/*
 * Hands FlagPurposeEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the FlagPurposeEnum atom through EnumUserType.
 */
public class UserTypeFlagPurposeEnum extends EnumUserType {

	public UserTypeFlagPurposeEnum() {
		super(FlagPurposeEnum.class);
	}
}

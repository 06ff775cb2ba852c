/*
 * Binds the CheckDigitAlgorithmEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheckDigitAlgorithmEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheckDigitAlgorithmEnum atom through EnumUserType.
 */
public class UserTypeCheckDigitAlgorithmEnum extends EnumUserType {

	public UserTypeCheckDigitAlgorithmEnum() {
		super(CheckDigitAlgorithmEnum.class);
	}
}

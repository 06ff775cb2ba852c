/*
 * Hands CheKindEnum to EnumUserType in the constructor; everything else comes from the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheKindEnum atom through EnumUserType.
 */
public class UserTypeCheKindEnum extends EnumUserType {

	public UserTypeCheKindEnum() {
		super(CheKindEnum.class);
	}
}

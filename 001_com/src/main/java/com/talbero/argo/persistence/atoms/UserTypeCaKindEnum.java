/*
 * Hands CaKindEnum to EnumUserType in the constructor; everything else comes from the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CaKindEnum atom through EnumUserType.
 */
public class UserTypeCaKindEnum extends EnumUserType {

	public UserTypeCaKindEnum() {
		super(CaKindEnum.class);
	}
}

/*
 * Hands CaCategoryEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CaCategoryEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CaCategoryEnum atom through EnumUserType.
 */
public class UserTypeCaCategoryEnum extends EnumUserType {

	public UserTypeCaCategoryEnum() {
		super(CaCategoryEnum.class);
	}
}

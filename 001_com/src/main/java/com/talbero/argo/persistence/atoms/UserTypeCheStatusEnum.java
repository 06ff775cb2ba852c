/*
 * Hands CheStatusEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheStatusEnum atom through EnumUserType.
 */
public class UserTypeCheStatusEnum extends EnumUserType {

	public UserTypeCheStatusEnum() {
		super(CheStatusEnum.class);
	}
}

/*
 * Binds the CaPlanStatusEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CaPlanStatusEnum atom through EnumUserType.
 */
public class UserTypeCaPlanStatusEnum extends EnumUserType {

	public UserTypeCaPlanStatusEnum() {
		super(CaPlanStatusEnum.class);
	}
}

/*
 * Binds the CheJobStepStateEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheJobStepStateEnum atom through EnumUserType.
 */
public class UserTypeCheJobStepStateEnum extends EnumUserType {

	public UserTypeCheJobStepStateEnum() {
		super(CheJobStepStateEnum.class);
	}
}

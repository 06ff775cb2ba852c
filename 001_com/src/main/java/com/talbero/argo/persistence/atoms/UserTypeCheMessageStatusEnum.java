/*
 * Binds the CheMessageStatusEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheMessageStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheMessageStatusEnum atom through EnumUserType.
 */
public class UserTypeCheMessageStatusEnum extends EnumUserType {

	public UserTypeCheMessageStatusEnum() {
		super(CheMessageStatusEnum.class);
	}
}

/*
 * Binds the CheTalkStatusEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheTalkStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheTalkStatusEnum atom through EnumUserType.
 */
public class UserTypeCheTalkStatusEnum extends EnumUserType {

	public UserTypeCheTalkStatusEnum() {
		super(CheTalkStatusEnum.class);
	}
}

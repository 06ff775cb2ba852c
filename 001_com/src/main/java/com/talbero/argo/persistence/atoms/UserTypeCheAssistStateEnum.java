/*
 * Binds the CheAssistStateEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheAssistStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheAssistStateEnum atom through EnumUserType.
 */
public class UserTypeCheAssistStateEnum extends EnumUserType {

	public UserTypeCheAssistStateEnum() {
		super(CheAssistStateEnum.class);
	}
}

/*
 * Hands BizRoleEnum to EnumUserType in the constructor; everything else comes from the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BizRoleEnum atom through EnumUserType.
 */
public class UserTypeBizRoleEnum extends EnumUserType {

	public UserTypeBizRoleEnum() {
		super(BizRoleEnum.class);
	}
}

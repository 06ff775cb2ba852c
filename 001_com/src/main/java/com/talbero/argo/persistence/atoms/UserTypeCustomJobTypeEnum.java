/*
 * Binds the CustomJobTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CustomJobTypeEnum atom through EnumUserType.
 */
public class UserTypeCustomJobTypeEnum extends EnumUserType {

	public UserTypeCustomJobTypeEnum() {
		super(CustomJobTypeEnum.class);
	}
}

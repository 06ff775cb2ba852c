/*
 * Binds the GuaranteeTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the GuaranteeTypeEnum atom through EnumUserType.
 */
public class UserTypeGuaranteeTypeEnum extends EnumUserType {

	public UserTypeGuaranteeTypeEnum() {
		super(GuaranteeTypeEnum.class);
	}
}

/*
 * Binds the GuaranteeOverrideTypeEnum class to EnumUserType in the no-argument constructor; all
 * other behaviour is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.GuaranteeOverrideTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the GuaranteeOverrideTypeEnum atom through EnumUserType.
 */
public class UserTypeGuaranteeOverrideTypeEnum extends EnumUserType {

	public UserTypeGuaranteeOverrideTypeEnum() {
		super(GuaranteeOverrideTypeEnum.class);
	}
}

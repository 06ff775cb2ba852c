/*
 * Ties EnumUserType to SparcsCraneDelayCodeEnum by passing that class to super; the superclass
 * holds all the conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the SparcsCraneDelayCodeEnum atom through EnumUserType.
 */
public class UserTypeSparcsCraneDelayCodeEnum extends EnumUserType {

	public UserTypeSparcsCraneDelayCodeEnum() {
		super(SparcsCraneDelayCodeEnum.class);
	}
}

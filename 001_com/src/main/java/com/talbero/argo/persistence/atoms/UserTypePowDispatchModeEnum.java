/*
 * Binds EnumUserType to PowDispatchModeEnum by handing that class to super; the superclass does
 * all the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PowDispatchModeEnum atom through EnumUserType.
 */
public class UserTypePowDispatchModeEnum extends EnumUserType {

	public UserTypePowDispatchModeEnum() {
		super(PowDispatchModeEnum.class);
	}
}

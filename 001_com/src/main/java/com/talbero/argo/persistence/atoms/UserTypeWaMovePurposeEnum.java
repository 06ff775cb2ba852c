/*
 * Binds EnumUserType to WaMovePurposeEnum by handing that class to super; the superclass does all
 * the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.WaMovePurposeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WaMovePurposeEnum atom through EnumUserType.
 */
public class UserTypeWaMovePurposeEnum extends EnumUserType {

	public UserTypeWaMovePurposeEnum() {
		super(WaMovePurposeEnum.class);
	}
}

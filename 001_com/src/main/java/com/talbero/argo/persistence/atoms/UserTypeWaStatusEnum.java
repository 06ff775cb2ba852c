/*
 * Fixes EnumUserType to WaStatusEnum through the no-argument constructor; all conversion stays in
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WaStatusEnum atom through EnumUserType.
 */
public class UserTypeWaStatusEnum extends EnumUserType {

	public UserTypeWaStatusEnum() {
		super(WaStatusEnum.class);
	}
}

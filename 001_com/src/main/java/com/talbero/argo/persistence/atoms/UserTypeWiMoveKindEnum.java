/*
 * Fixes EnumUserType to WiMoveKindEnum through the no-argument constructor; all conversion stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WiMoveKindEnum atom through EnumUserType.
 */
public class UserTypeWiMoveKindEnum extends EnumUserType {

	public UserTypeWiMoveKindEnum() {
		super(WiMoveKindEnum.class);
	}
}

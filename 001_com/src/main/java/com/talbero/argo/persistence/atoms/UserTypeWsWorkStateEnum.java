/*
 * Fixes EnumUserType to WsWorkStateEnum through the no-argument constructor; all conversion stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.WsWorkStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WsWorkStateEnum atom through EnumUserType.
 */
public class UserTypeWsWorkStateEnum extends EnumUserType {

	public UserTypeWsWorkStateEnum() {
		super(WsWorkStateEnum.class);
	}
}

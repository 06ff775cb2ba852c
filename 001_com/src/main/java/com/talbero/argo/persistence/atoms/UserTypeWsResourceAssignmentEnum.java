/*
 * Ties EnumUserType to WsResourceAssignmentEnum by passing that class to super; the superclass
 * holds all the conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.WsResourceAssignmentEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WsResourceAssignmentEnum atom through EnumUserType.
 */
public class UserTypeWsResourceAssignmentEnum extends EnumUserType {

	public UserTypeWsResourceAssignmentEnum() {
		super(WsResourceAssignmentEnum.class);
	}
}

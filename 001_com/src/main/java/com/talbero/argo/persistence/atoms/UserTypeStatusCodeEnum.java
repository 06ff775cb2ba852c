/*
 * Fixes EnumUserType to StatusCodeEnum through the no-argument constructor; all conversion stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the StatusCodeEnum atom through EnumUserType.
 */
public class UserTypeStatusCodeEnum extends EnumUserType {

	public UserTypeStatusCodeEnum() {
		super(StatusCodeEnum.class);
	}
}

/*
 * Binds the CheLiftOperationalStatusEnum class to EnumUserType in the no-argument constructor; all
 * other behaviour is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CheLiftOperationalStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CheLiftOperationalStatusEnum atom through EnumUserType.
 */
public class UserTypeCheLiftOperationalStatusEnum extends EnumUserType {

	public UserTypeCheLiftOperationalStatusEnum() {
		super(CheLiftOperationalStatusEnum.class);
	}
}

/*
 * Fixes EnumUserType to LocTypeEnum through the no-argument constructor; conversion itself stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the LocTypeEnum atom through EnumUserType.
 */
public class UserTypeLocTypeEnum extends EnumUserType {

	public UserTypeLocTypeEnum() {
		super(LocTypeEnum.class);
	}
}

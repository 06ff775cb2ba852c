/*
 * Hands EquipClassEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipClassEnum atom through EnumUserType.
 */
public class UserTypeEquipClassEnum extends EnumUserType {

	public UserTypeEquipClassEnum() {
		super(EquipClassEnum.class);
	}
}

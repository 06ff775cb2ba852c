/*
 * Binds the EquipNominalHeightEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipNominalHeightEnum atom through EnumUserType.
 */
public class UserTypeEquipNominalHeightEnum extends EnumUserType {

	public UserTypeEquipNominalHeightEnum() {
		super(EquipNominalHeightEnum.class);
	}
}

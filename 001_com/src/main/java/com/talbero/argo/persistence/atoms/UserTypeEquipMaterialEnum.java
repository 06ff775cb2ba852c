/*
 * Binds the EquipMaterialEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipMaterialEnum atom through EnumUserType.
 */
public class UserTypeEquipMaterialEnum extends EnumUserType {

	public UserTypeEquipMaterialEnum() {
		super(EquipMaterialEnum.class);
	}
}

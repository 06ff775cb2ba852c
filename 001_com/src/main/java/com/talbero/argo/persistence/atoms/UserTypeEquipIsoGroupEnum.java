/*
 * Binds the EquipIsoGroupEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipIsoGroupEnum atom through EnumUserType.
 */
public class UserTypeEquipIsoGroupEnum extends EnumUserType {

	public UserTypeEquipIsoGroupEnum() {
		super(EquipIsoGroupEnum.class);
	}
}

/*
 * Binds the EquipRfrTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipRfrTypeEnum atom through EnumUserType.
 */
public class UserTypeEquipRfrTypeEnum extends EnumUserType {

	public UserTypeEquipRfrTypeEnum() {
		super(EquipRfrTypeEnum.class);
	}
}

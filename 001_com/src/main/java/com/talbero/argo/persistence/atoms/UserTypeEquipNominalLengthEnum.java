/*
 * Binds the EquipNominalLengthEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipNominalLengthEnum atom through EnumUserType.
 */
public class UserTypeEquipNominalLengthEnum extends EnumUserType {

	public UserTypeEquipNominalLengthEnum() {
		super(EquipNominalLengthEnum.class);
	}
}

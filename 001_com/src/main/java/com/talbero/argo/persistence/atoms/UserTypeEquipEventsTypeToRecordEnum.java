/*
 * Binds the EquipEventsTypeToRecordEnum class to EnumUserType in the no-argument constructor; all
 * other behaviour is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EquipEventsTypeToRecordEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipEventsTypeToRecordEnum atom through EnumUserType.
 */
public class UserTypeEquipEventsTypeToRecordEnum extends EnumUserType {

	public UserTypeEquipEventsTypeToRecordEnum() {
		super(EquipEventsTypeToRecordEnum.class);
	}
}

/*
 * Binds the EcAlarmPriorityEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EcAlarmPriorityEnum atom through EnumUserType.
 */
public class UserTypeEcAlarmPriorityEnum extends EnumUserType {

	public UserTypeEcAlarmPriorityEnum() {
		super(EcAlarmPriorityEnum.class);
	}
}

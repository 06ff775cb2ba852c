/*
 * Binds the EcAlarmStatusEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EcAlarmStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EcAlarmStatusEnum atom through EnumUserType.
 */
public class UserTypeEcAlarmStatusEnum extends EnumUserType {

	public UserTypeEcAlarmStatusEnum() {
		super(EcAlarmStatusEnum.class);
	}
}

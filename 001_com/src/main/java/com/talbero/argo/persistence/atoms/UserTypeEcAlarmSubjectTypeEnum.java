/*
 * Binds the EcAlarmSubjectTypeEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EcAlarmSubjectTypeEnum atom through EnumUserType.
 */
public class UserTypeEcAlarmSubjectTypeEnum extends EnumUserType {

	public UserTypeEcAlarmSubjectTypeEnum() {
		super(EcAlarmSubjectTypeEnum.class);
	}
}

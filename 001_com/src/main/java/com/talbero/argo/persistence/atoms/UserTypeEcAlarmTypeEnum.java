/*
 * Hands EcAlarmTypeEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EcAlarmTypeEnum atom through EnumUserType.
 */
public class UserTypeEcAlarmTypeEnum extends EnumUserType {

	public UserTypeEcAlarmTypeEnum() {
		super(EcAlarmTypeEnum.class);
	}
}

/*
 * Binds EnumUserType to the scheduler trigger enum by class literal; no method is overridden, so
 * all behaviour is inherited.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiSchedulerTriggerEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiSchedulerTriggerEnum atom through EnumUserType.
 */
public class UserTypeEdiSchedulerTriggerEnum extends EnumUserType {

	public UserTypeEdiSchedulerTriggerEnum() {
		super(EdiSchedulerTriggerEnum.class);
	}
}

/*
 * Ties EnumUserType to the scheduler class name enum; the constructor argument is the whole of
 * what this subclass contributes to the base.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiSchedulerClassNameEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiSchedulerClassNameEnum atom through EnumUserType.
 */
public class UserTypeEdiSchedulerClassNameEnum extends EnumUserType {

	public UserTypeEdiSchedulerClassNameEnum() {
		super(EdiSchedulerClassNameEnum.class);
	}
}

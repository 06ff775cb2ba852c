/*
 * Binds the ServiceRuleTypeEnum atom to its persistence user type: the no-argument constructor
 * passes the enum's class to the EnumUserType base.
 */
package com.talbero.services.persistence.atoms;

import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ServiceRuleTypeEnum atom through EnumUserType.
 */
public class UserTypeServiceRuleTypeEnum extends EnumUserType {

	public UserTypeServiceRuleTypeEnum() {
		super(ServiceRuleTypeEnum.class);
	}
}

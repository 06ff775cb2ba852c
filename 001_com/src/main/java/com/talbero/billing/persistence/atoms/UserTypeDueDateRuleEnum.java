/*
 * Binds the shared EnumUserType to DueDateRuleEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DueDateRuleEnum atom through EnumUserType.
 */
public class UserTypeDueDateRuleEnum extends EnumUserType {

	public UserTypeDueDateRuleEnum() {
		super(DueDateRuleEnum.class);
	}
}

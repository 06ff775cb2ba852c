/*
 * Binds the WorkflowActionEnum atom to its persistence user type by handing the enum's class to
 * the EnumUserType base.
 */
package com.talbero.services.persistence.atoms;

import com.talbero.services.business.atoms.WorkflowActionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the WorkflowActionEnum atom through EnumUserType.
 */
public class UserTypeWorkflowActionEnum extends EnumUserType {

	public UserTypeWorkflowActionEnum() {
		super(WorkflowActionEnum.class);
	}
}

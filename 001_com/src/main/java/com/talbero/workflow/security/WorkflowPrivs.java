/*
 * Holds the workflow module's privileges as shared constants; the private constructor keeps the
 * class from being instantiated.
 */
package com.talbero.workflow.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

/**
 * The privileges of the workflow module.
 */
public class WorkflowPrivs {

	private WorkflowPrivs() {
	}

	public static final IPrivilege WORKFLOW_CONFIGURE_NOTICE = PrivilegeFactory.valueOf("WORKFLOW_CONFIGURE_NOTICE");
}

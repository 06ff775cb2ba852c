/*
 * Binds the JobExecutionOrderEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.JobExecutionOrderEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the JobExecutionOrderEnum atom through EnumUserType.
 */
public class UserTypeJobExecutionOrderEnum extends EnumUserType {

	public UserTypeJobExecutionOrderEnum() {
		super(JobExecutionOrderEnum.class);
	}
}

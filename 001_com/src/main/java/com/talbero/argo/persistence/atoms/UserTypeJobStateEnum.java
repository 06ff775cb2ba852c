/*
 * Hands JobStateEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the JobStateEnum atom through EnumUserType.
 */
public class UserTypeJobStateEnum extends EnumUserType {

	public UserTypeJobStateEnum() {
		super(JobStateEnum.class);
	}
}

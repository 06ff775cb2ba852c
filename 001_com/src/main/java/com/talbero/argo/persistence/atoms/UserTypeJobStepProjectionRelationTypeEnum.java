/*
 * Binds the JobStepProjectionRelationTypeEnum class to EnumUserType in the no-argument
 * constructor; all other behaviour is inherited from the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.JobStepProjectionRelationTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the JobStepProjectionRelationTypeEnum atom through EnumUserType.
 */
public class UserTypeJobStepProjectionRelationTypeEnum extends EnumUserType {

	public UserTypeJobStepProjectionRelationTypeEnum() {
		super(JobStepProjectionRelationTypeEnum.class);
	}
}

/*
 * Binds the JobFrequencyEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the JobFrequencyEnum atom through EnumUserType.
 */
public class UserTypeJobFrequencyEnum extends EnumUserType {

	public UserTypeJobFrequencyEnum() {
		super(JobFrequencyEnum.class);
	}
}

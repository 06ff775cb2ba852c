/*
 * Hibernate user type that hands the JobGroupLoadBalancerSchemeEnum class to EnumUserType and
 * inherits all of its mapping behaviour unchanged, adding nothing.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the JobGroupLoadBalancerSchemeEnum atom through EnumUserType.
 */
public class UserTypeJobGroupLoadBalancerSchemeEnum extends EnumUserType {

	public UserTypeJobGroupLoadBalancerSchemeEnum() {
		super(JobGroupLoadBalancerSchemeEnum.class);
	}
}

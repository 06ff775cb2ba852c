/*
 * Hibernate user type that hands the LifeCycleStateEnum class to EnumUserType and inherits all its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the LifeCycleStateEnum atom through EnumUserType.
 */
public class UserTypeLifeCycleStateEnum extends EnumUserType {

	public UserTypeLifeCycleStateEnum() {
		super(LifeCycleStateEnum.class);
	}
}

/*
 * Hibernate user type that hands the NetworkTestEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.NetworkTestEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the NetworkTestEnum atom through EnumUserType.
 */
public class UserTypeNetworkTestEnum extends EnumUserType {

	public UserTypeNetworkTestEnum() {
		super(NetworkTestEnum.class);
	}
}

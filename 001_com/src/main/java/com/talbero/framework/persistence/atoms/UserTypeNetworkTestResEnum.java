/*
 * Hibernate user type that hands the NetworkTestResEnum class to EnumUserType and inherits all its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.NetworkTestResEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the NetworkTestResEnum atom through EnumUserType.
 */
public class UserTypeNetworkTestResEnum extends EnumUserType {

	public UserTypeNetworkTestResEnum() {
		super(NetworkTestResEnum.class);
	}
}

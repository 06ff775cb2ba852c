/*
 * Hibernate user type that hands the NodeStatusTypeEnum class to EnumUserType and inherits all its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the NodeStatusTypeEnum atom through EnumUserType.
 */
public class UserTypeNodeStatusTypeEnum extends EnumUserType {

	public UserTypeNodeStatusTypeEnum() {
		super(NodeStatusTypeEnum.class);
	}
}

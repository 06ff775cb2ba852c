/*
 * Hibernate user type that hands the ServerModeEnum class to EnumUserType and inherits its mapping
 * behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ServerModeEnum atom through EnumUserType.
 */
public class UserTypeServerModeEnum extends EnumUserType {

	public UserTypeServerModeEnum() {
		super(ServerModeEnum.class);
	}
}

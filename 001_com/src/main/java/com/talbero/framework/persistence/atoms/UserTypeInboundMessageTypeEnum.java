/*
 * Hibernate user type that hands the InboundMessageTypeEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the InboundMessageTypeEnum atom through EnumUserType.
 */
public class UserTypeInboundMessageTypeEnum extends EnumUserType {

	public UserTypeInboundMessageTypeEnum() {
		super(InboundMessageTypeEnum.class);
	}
}

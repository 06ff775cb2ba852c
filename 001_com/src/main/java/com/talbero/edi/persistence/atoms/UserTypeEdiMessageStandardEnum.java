/*
 * Only binds EnumUserType to the message standard enum through its constructor argument; every
 * other behaviour comes from the base class.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiMessageStandardEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiMessageStandardEnum atom through EnumUserType.
 */
public class UserTypeEdiMessageStandardEnum extends EnumUserType {

	public UserTypeEdiMessageStandardEnum() {
		super(EdiMessageStandardEnum.class);
	}
}

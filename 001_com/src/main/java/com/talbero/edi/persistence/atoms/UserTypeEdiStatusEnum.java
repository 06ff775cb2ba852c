/*
 * Only passes the EDI status enum class to EnumUserType; it declares no methods, so everything
 * else is inherited.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiStatusEnum atom through EnumUserType.
 */
public class UserTypeEdiStatusEnum extends EnumUserType {

	public UserTypeEdiStatusEnum() {
		super(EdiStatusEnum.class);
	}
}

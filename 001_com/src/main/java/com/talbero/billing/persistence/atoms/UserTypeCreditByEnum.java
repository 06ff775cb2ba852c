/*
 * Binds the shared EnumUserType to CreditByEnum by passing that class to its constructor; nothing
 * else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CreditByEnum atom through EnumUserType.
 */
public class UserTypeCreditByEnum extends EnumUserType {

	public UserTypeCreditByEnum() {
		super(CreditByEnum.class);
	}
}

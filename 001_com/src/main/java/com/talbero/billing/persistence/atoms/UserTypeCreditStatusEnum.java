/*
 * Binds the shared EnumUserType to CreditStatusEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CreditStatusEnum atom through EnumUserType.
 */
public class UserTypeCreditStatusEnum extends EnumUserType {

	public UserTypeCreditStatusEnum() {
		super(CreditStatusEnum.class);
	}
}

/*
 * Binds the shared EnumUserType to CreditTypeEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CreditTypeEnum atom through EnumUserType.
 */
public class UserTypeCreditTypeEnum extends EnumUserType {

	public UserTypeCreditTypeEnum() {
		super(CreditTypeEnum.class);
	}
}

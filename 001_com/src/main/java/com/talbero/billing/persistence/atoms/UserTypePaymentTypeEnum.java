/*
 * Binds the shared EnumUserType to PaymentTypeEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PaymentTypeEnum atom through EnumUserType.
 */
public class UserTypePaymentTypeEnum extends EnumUserType {

	public UserTypePaymentTypeEnum() {
		super(PaymentTypeEnum.class);
	}
}

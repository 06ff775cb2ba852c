/*
 * Binds the shared EnumUserType to InvoiceStatusEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the InvoiceStatusEnum atom through EnumUserType.
 */
public class UserTypeInvoiceStatusEnum extends EnumUserType {

	public UserTypeInvoiceStatusEnum() {
		super(InvoiceStatusEnum.class);
	}
}

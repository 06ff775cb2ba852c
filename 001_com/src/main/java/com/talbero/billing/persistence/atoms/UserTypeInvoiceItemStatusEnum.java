/*
 * Binds the shared EnumUserType to InvoiceItemStatusEnum by passing that class to its constructor,
 * adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the InvoiceItemStatusEnum atom through EnumUserType.
 */
public class UserTypeInvoiceItemStatusEnum extends EnumUserType {

	public UserTypeInvoiceItemStatusEnum() {
		super(InvoiceItemStatusEnum.class);
	}
}

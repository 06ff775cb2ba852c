/*
 * Binds the shared EnumUserType to InvoiceTypeClassEnum by passing that class to its constructor,
 * adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the InvoiceTypeClassEnum atom through EnumUserType.
 */
public class UserTypeInvoiceTypeClassEnum extends EnumUserType {

	public UserTypeInvoiceTypeClassEnum() {
		super(InvoiceTypeClassEnum.class);
	}
}

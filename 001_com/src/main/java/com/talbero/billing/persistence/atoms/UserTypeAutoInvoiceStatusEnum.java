/*
 * Binds the shared EnumUserType to AutoInvoiceStatusEnum by passing that class to its constructor,
 * adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.AutoInvoiceStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AutoInvoiceStatusEnum atom through EnumUserType.
 */
public class UserTypeAutoInvoiceStatusEnum extends EnumUserType {

	public UserTypeAutoInvoiceStatusEnum() {
		super(AutoInvoiceStatusEnum.class);
	}
}

/*
 * Binds the shared EnumUserType to the AutoInvoiceBillToTypeRoleEnum class by passing that class
 * to its constructor, adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.AutoInvoiceBillToTypeRoleEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AutoInvoiceBillToTypeRoleEnum atom through EnumUserType.
 */
public class UserTypeAutoInvoiceBillToTypeRoleEnum extends EnumUserType {

	public UserTypeAutoInvoiceBillToTypeRoleEnum() {
		super(AutoInvoiceBillToTypeRoleEnum.class);
	}
}

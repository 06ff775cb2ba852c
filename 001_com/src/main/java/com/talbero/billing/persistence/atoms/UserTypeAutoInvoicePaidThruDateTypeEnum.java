/*
 * Binds the shared EnumUserType to the AutoInvoicePaidThruDateTypeEnum class by passing that class
 * to its constructor, adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.AutoInvoicePaidThruDateTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AutoInvoicePaidThruDateTypeEnum atom through EnumUserType.
 */
public class UserTypeAutoInvoicePaidThruDateTypeEnum extends EnumUserType {

	public UserTypeAutoInvoicePaidThruDateTypeEnum() {
		super(AutoInvoicePaidThruDateTypeEnum.class);
	}
}

/*
 * Binds the shared EnumUserType to the AutoInvoiceEventDateTypeEnum class by passing that class to
 * its constructor, adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.AutoInvoiceEventDateTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AutoInvoiceEventDateTypeEnum atom through EnumUserType.
 */
public class UserTypeAutoInvoiceEventDateTypeEnum extends EnumUserType {

	public UserTypeAutoInvoiceEventDateTypeEnum() {
		super(AutoInvoiceEventDateTypeEnum.class);
	}
}

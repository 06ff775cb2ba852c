/*
 * Binds the shared EnumUserType to InvoiceBatchStatusEnum by passing that class to its
 * constructor, adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the InvoiceBatchStatusEnum atom through EnumUserType.
 */
public class UserTypeInvoiceBatchStatusEnum extends EnumUserType {

	public UserTypeInvoiceBatchStatusEnum() {
		super(InvoiceBatchStatusEnum.class);
	}
}

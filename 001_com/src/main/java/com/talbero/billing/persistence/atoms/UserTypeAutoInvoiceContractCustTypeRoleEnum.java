/*
 * Binds the shared EnumUserType to the AutoInvoiceContractCustTypeRoleEnum class by passing that
 * class to its constructor, adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.AutoInvoiceContractCustTypeRoleEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AutoInvoiceContractCustTypeRoleEnum atom through EnumUserType.
 */
public class UserTypeAutoInvoiceContractCustTypeRoleEnum extends EnumUserType {

	public UserTypeAutoInvoiceContractCustTypeRoleEnum() {
		super(AutoInvoiceContractCustTypeRoleEnum.class);
	}
}

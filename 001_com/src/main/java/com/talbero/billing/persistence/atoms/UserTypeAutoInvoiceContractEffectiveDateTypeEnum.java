/*
 * Binds the shared EnumUserType to the AutoInvoiceContractEffectiveDateTypeEnum class by passing
 * that class to its constructor, adding no other behaviour.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.AutoInvoiceContractEffectiveDateTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the AutoInvoiceContractEffectiveDateTypeEnum atom through EnumUserType.
 */
public class UserTypeAutoInvoiceContractEffectiveDateTypeEnum extends EnumUserType {

	public UserTypeAutoInvoiceContractEffectiveDateTypeEnum() {
		super(AutoInvoiceContractEffectiveDateTypeEnum.class);
	}
}

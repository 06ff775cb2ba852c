/*
 * Binds the shared EnumUserType to BillingSeverityEnum by passing that class to its constructor,
 * adding nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.BillingSeverityEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BillingSeverityEnum atom through EnumUserType.
 */
public class UserTypeBillingSeverityEnum extends EnumUserType {

	public UserTypeBillingSeverityEnum() {
		super(BillingSeverityEnum.class);
	}
}

package com.talbero.billing.persistence.atoms;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the logical entities of billing and of the modules it builds on through EnumUserType:
 * a stored key is read among the BillingLogicalEntityEnum atoms, which hold the LogicalEntityEnum
 * ones as well, and any LogicalEntityEnum is written.
 */
public class UserTypeBillingLogicalEntityEnum extends EnumUserType {

	public UserTypeBillingLogicalEntityEnum() {
		super(BillingLogicalEntityEnum.class);
	}

	@Override
	public Class returnedClass() {
		return LogicalEntityEnum.class;
	}
}

/*
 * Binds the BillingExtractEntityEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.BillingExtractEntityEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the BillingExtractEntityEnum atom through EnumUserType.
 */
public class UserTypeBillingExtractEntityEnum extends EnumUserType {

	public UserTypeBillingExtractEntityEnum() {
		super(BillingExtractEntityEnum.class);
	}
}

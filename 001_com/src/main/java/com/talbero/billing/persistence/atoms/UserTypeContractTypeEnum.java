/*
 * Binds the shared EnumUserType to ContractTypeEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ContractTypeEnum atom through EnumUserType.
 */
public class UserTypeContractTypeEnum extends EnumUserType {

	public UserTypeContractTypeEnum() {
		super(ContractTypeEnum.class);
	}
}

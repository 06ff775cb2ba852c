/*
 * Binds the shared EnumUserType to ExtractEntityEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtractEntityEnum atom through EnumUserType.
 */
public class UserTypeExtractEntityEnum extends EnumUserType {

	public UserTypeExtractEntityEnum() {
		super(ExtractEntityEnum.class);
	}
}

/*
 * Binds the shared EnumUserType to RateTypeEnum by passing that class to its constructor; nothing
 * else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the RateTypeEnum atom through EnumUserType.
 */
public class UserTypeRateTypeEnum extends EnumUserType {

	public UserTypeRateTypeEnum() {
		super(RateTypeEnum.class);
	}
}

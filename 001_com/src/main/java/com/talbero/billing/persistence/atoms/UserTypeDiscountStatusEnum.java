/*
 * Binds the shared EnumUserType to DiscountStatusEnum by passing that class to its constructor;
 * nothing else.
 */
package com.talbero.billing.persistence.atoms;

import com.talbero.billing.business.atoms.DiscountStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DiscountStatusEnum atom through EnumUserType.
 */
public class UserTypeDiscountStatusEnum extends EnumUserType {

	public UserTypeDiscountStatusEnum() {
		super(DiscountStatusEnum.class);
	}
}

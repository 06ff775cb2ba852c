/*
 * Ties EnumUserType to PowPushRateStrategyTypeEnum by passing that class to the superclass
 * constructor, which holds all conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.PowPushRateStrategyTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PowPushRateStrategyTypeEnum atom through EnumUserType.
 */
public class UserTypePowPushRateStrategyTypeEnum extends EnumUserType {

	public UserTypePowPushRateStrategyTypeEnum() {
		super(PowPushRateStrategyTypeEnum.class);
	}
}

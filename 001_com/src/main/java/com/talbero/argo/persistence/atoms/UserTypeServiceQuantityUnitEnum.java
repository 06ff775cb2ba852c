/*
 * Ties EnumUserType to ServiceQuantityUnitEnum by passing that class to super; the superclass
 * holds all the conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ServiceQuantityUnitEnum atom through EnumUserType.
 */
public class UserTypeServiceQuantityUnitEnum extends EnumUserType {

	public UserTypeServiceQuantityUnitEnum() {
		super(ServiceQuantityUnitEnum.class);
	}
}

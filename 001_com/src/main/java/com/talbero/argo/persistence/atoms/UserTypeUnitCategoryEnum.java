/*
 * Binds EnumUserType to UnitCategoryEnum by handing that class to super; the superclass does all
 * the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the UnitCategoryEnum atom through EnumUserType.
 */
public class UserTypeUnitCategoryEnum extends EnumUserType {

	public UserTypeUnitCategoryEnum() {
		super(UnitCategoryEnum.class);
	}
}

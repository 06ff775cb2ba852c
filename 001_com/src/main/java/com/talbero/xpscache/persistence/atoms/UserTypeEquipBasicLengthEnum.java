/*
 * Binds the generic EnumUserType mapping to EquipBasicLengthEnum by handing that enum class to its
 * constructor.
 */
package com.talbero.xpscache.persistence.atoms;

import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EquipBasicLengthEnum atom through EnumUserType.
 */
public class UserTypeEquipBasicLengthEnum extends EnumUserType {

	public UserTypeEquipBasicLengthEnum() {
		super(EquipBasicLengthEnum.class);
	}
}

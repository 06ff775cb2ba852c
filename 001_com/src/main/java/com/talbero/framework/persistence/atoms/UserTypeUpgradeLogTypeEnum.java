/*
 * Hibernate user type that hands the UpgradeLogTypeEnum class to EnumUserType and inherits all its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.UpgradeLogTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the UpgradeLogTypeEnum atom through EnumUserType.
 */
public class UserTypeUpgradeLogTypeEnum extends EnumUserType {

	public UserTypeUpgradeLogTypeEnum() {
		super(UpgradeLogTypeEnum.class);
	}
}

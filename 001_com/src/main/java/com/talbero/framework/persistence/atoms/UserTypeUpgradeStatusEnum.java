/*
 * Hibernate user type that hands the UpgradeStatusEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.UpgradeStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the UpgradeStatusEnum atom through EnumUserType.
 */
public class UserTypeUpgradeStatusEnum extends EnumUserType {

	public UserTypeUpgradeStatusEnum() {
		super(UpgradeStatusEnum.class);
	}
}

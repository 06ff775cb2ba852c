/*
 * Hibernate user type that hands the ExtensionSnapshotStatusEnum class to EnumUserType and
 * inherits all of its mapping behaviour unchanged, adding nothing.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ExtensionSnapshotStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ExtensionSnapshotStatusEnum atom through EnumUserType.
 */
public class UserTypeExtensionSnapshotStatusEnum extends EnumUserType {

	public UserTypeExtensionSnapshotStatusEnum() {
		super(ExtensionSnapshotStatusEnum.class);
	}
}

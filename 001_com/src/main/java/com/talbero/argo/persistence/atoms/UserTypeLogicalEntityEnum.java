/*
 * Binds EnumUserType to LogicalEntityEnum by handing that class to super; the superclass does all
 * the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the LogicalEntityEnum atom through EnumUserType.
 */
public class UserTypeLogicalEntityEnum extends EnumUserType {

	public UserTypeLogicalEntityEnum() {
		super(LogicalEntityEnum.class);
	}
}

/*
 * Hands DisplayModeEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.DisplayModeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DisplayModeEnum atom through EnumUserType.
 */
public class UserTypeDisplayModeEnum extends EnumUserType {

	public UserTypeDisplayModeEnum() {
		super(DisplayModeEnum.class);
	}
}

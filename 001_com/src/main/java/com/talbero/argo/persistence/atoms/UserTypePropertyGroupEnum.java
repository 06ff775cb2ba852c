/*
 * Binds EnumUserType to PropertyGroupEnum by handing that class to super; the superclass does all
 * the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PropertyGroupEnum atom through EnumUserType.
 */
public class UserTypePropertyGroupEnum extends EnumUserType {

	public UserTypePropertyGroupEnum() {
		super(PropertyGroupEnum.class);
	}
}

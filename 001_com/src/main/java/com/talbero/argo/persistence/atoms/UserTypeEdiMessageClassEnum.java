/*
 * Binds the EdiMessageClassEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiMessageClassEnum atom through EnumUserType.
 */
public class UserTypeEdiMessageClassEnum extends EnumUserType {

	public UserTypeEdiMessageClassEnum() {
		super(EdiMessageClassEnum.class);
	}
}

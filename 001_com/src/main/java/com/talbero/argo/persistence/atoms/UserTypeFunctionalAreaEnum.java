/*
 * Binds the FunctionalAreaEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the FunctionalAreaEnum atom through EnumUserType.
 */
public class UserTypeFunctionalAreaEnum extends EnumUserType {

	public UserTypeFunctionalAreaEnum() {
		super(FunctionalAreaEnum.class);
	}
}

package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ScopeEnum atom through EnumUserType.
 */
public class UserTypeScopeEnum extends EnumUserType {

	public UserTypeScopeEnum() {
		super(ScopeEnum.class);
	}
}

/*
 * Binds the DocTypeUsageEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.DocTypeUsageEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DocTypeUsageEnum atom through EnumUserType.
 */
public class UserTypeDocTypeUsageEnum extends EnumUserType {

	public UserTypeDocTypeUsageEnum() {
		super(DocTypeUsageEnum.class);
	}
}

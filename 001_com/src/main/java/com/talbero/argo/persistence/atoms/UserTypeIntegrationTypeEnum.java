/*
 * Binds the IntegrationTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the IntegrationTypeEnum atom through EnumUserType.
 */
public class UserTypeIntegrationTypeEnum extends EnumUserType {

	public UserTypeIntegrationTypeEnum() {
		super(IntegrationTypeEnum.class);
	}
}

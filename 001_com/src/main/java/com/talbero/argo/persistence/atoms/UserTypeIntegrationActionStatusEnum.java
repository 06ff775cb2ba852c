/*
 * Binds the IntegrationActionStatusEnum class to EnumUserType in the no-argument constructor; all
 * other behaviour is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.IntegrationActionStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the IntegrationActionStatusEnum atom through EnumUserType.
 */
public class UserTypeIntegrationActionStatusEnum extends EnumUserType {

	public UserTypeIntegrationActionStatusEnum() {
		super(IntegrationActionStatusEnum.class);
	}
}

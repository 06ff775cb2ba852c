/*
 * Binds the CommunicationTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CommunicationTypeEnum atom through EnumUserType.
 */
public class UserTypeCommunicationTypeEnum extends EnumUserType {

	public UserTypeCommunicationTypeEnum() {
		super(CommunicationTypeEnum.class);
	}
}

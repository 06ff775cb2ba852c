/*
 * Binds the DigitalAssetTypeEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DigitalAssetTypeEnum atom through EnumUserType.
 */
public class UserTypeDigitalAssetTypeEnum extends EnumUserType {

	public UserTypeDigitalAssetTypeEnum() {
		super(DigitalAssetTypeEnum.class);
	}
}

/*
 * Hands KeySetOwnerEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the KeySetOwnerEnum atom through EnumUserType.
 */
public class UserTypeKeySetOwnerEnum extends EnumUserType {

	public UserTypeKeySetOwnerEnum() {
		super(KeySetOwnerEnum.class);
	}
}

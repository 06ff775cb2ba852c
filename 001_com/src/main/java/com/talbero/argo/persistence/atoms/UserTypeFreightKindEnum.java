/*
 * Hands FreightKindEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the FreightKindEnum atom through EnumUserType.
 */
public class UserTypeFreightKindEnum extends EnumUserType {

	public UserTypeFreightKindEnum() {
		super(FreightKindEnum.class);
	}
}

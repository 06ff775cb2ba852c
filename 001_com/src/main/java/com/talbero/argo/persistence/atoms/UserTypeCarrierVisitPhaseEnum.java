/*
 * Binds the CarrierVisitPhaseEnum class to EnumUserType in the constructor; all other behaviour is
 * inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the CarrierVisitPhaseEnum atom through EnumUserType.
 */
public class UserTypeCarrierVisitPhaseEnum extends EnumUserType {

	public UserTypeCarrierVisitPhaseEnum() {
		super(CarrierVisitPhaseEnum.class);
	}
}

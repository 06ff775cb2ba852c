/*
 * Fixes EnumUserType to LaneStatusEnum through the no-argument constructor; all conversion stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.LaneStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the LaneStatusEnum atom through EnumUserType.
 */
public class UserTypeLaneStatusEnum extends EnumUserType {

	public UserTypeLaneStatusEnum() {
		super(LaneStatusEnum.class);
	}
}

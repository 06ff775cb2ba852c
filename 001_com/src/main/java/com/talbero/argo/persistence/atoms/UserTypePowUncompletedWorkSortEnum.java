/*
 * Ties EnumUserType to PowUncompletedWorkSortEnum by passing that class to the superclass
 * constructor, which holds all conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.PowUncompletedWorkSortEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PowUncompletedWorkSortEnum atom through EnumUserType.
 */
public class UserTypePowUncompletedWorkSortEnum extends EnumUserType {

	public UserTypePowUncompletedWorkSortEnum() {
		super(PowUncompletedWorkSortEnum.class);
	}
}

/*
 * Fixes EnumUserType to SortOrderEnum through the no-argument constructor; all conversion stays in
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the SortOrderEnum atom through EnumUserType.
 */
public class UserTypeSortOrderEnum extends EnumUserType {

	public UserTypeSortOrderEnum() {
		super(SortOrderEnum.class);
	}
}

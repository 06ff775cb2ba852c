/*
 * Hibernate user type that hands the PredicateParmEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PredicateParmEnum atom through EnumUserType.
 */
public class UserTypePredicateParmEnum extends EnumUserType {

	public UserTypePredicateParmEnum() {
		super(PredicateParmEnum.class);
	}
}

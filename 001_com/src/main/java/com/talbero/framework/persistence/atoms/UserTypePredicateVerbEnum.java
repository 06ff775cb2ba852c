/*
 * Hibernate user type that hands the PredicateVerbEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PredicateVerbEnum atom through EnumUserType.
 */
public class UserTypePredicateVerbEnum extends EnumUserType {

	public UserTypePredicateVerbEnum() {
		super(PredicateVerbEnum.class);
	}
}

/*
 * Hibernate user type that hands the FieldImportanceEnum class to EnumUserType and inherits all
 * its mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the FieldImportanceEnum atom through EnumUserType.
 */
public class UserTypeFieldImportanceEnum extends EnumUserType {

	public UserTypeFieldImportanceEnum() {
		super(FieldImportanceEnum.class);
	}
}

/*
 * A one-constructor subclass: the enum class passed upward is all that separates it from the other
 * EDI enum column types.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiMessageDirectionEnum atom through EnumUserType.
 */
public class UserTypeEdiMessageDirectionEnum extends EnumUserType {

	public UserTypeEdiMessageDirectionEnum() {
		super(EdiMessageDirectionEnum.class);
	}
}

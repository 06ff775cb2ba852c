/*
 * Holds no logic of its own: it only hands the agency enum class to EnumUserType, which does the
 * inherited work.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiMessageAgencyEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiMessageAgencyEnum atom through EnumUserType.
 */
public class UserTypeEdiMessageAgencyEnum extends EnumUserType {

	public UserTypeEdiMessageAgencyEnum() {
		super(EdiMessageAgencyEnum.class);
	}
}

/*
 * Adds nothing to EnumUserType except the enum class passed to the base constructor, so all column
 * behaviour is inherited.
 */
package com.talbero.edi.persistence.atoms;

import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the EdiCommunicationTypeEnum atom through EnumUserType.
 */
public class UserTypeEdiCommunicationTypeEnum extends EnumUserType {

	/**
	 * The class literal given here is the only thing that ties this column type to communication
	 * types.
	 */
	public UserTypeEdiCommunicationTypeEnum() {
		super(EdiCommunicationTypeEnum.class);
	}
}

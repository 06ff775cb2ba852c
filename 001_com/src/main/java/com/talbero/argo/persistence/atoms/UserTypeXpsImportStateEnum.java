/*
 * Binds EnumUserType to XpsImportStateEnum by handing that class to super; the superclass does all
 * the conversion work.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.XpsImportStateEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the XpsImportStateEnum atom through EnumUserType.
 */
public class UserTypeXpsImportStateEnum extends EnumUserType {

	public UserTypeXpsImportStateEnum() {
		super(XpsImportStateEnum.class);
	}
}

/*
 * Hibernate user type that hands the PrinterDriverEnum class to EnumUserType and inherits its
 * mapping behaviour.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the PrinterDriverEnum atom through EnumUserType.
 */
public class UserTypePrinterDriverEnum extends EnumUserType {

	public UserTypePrinterDriverEnum() {
		super(PrinterDriverEnum.class);
	}
}

/*
 * Fixes EnumUserType to ReportTypeEnum through the no-argument constructor; all conversion stays
 * in the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ReportTypeEnum atom through EnumUserType.
 */
public class UserTypeReportTypeEnum extends EnumUserType {

	public UserTypeReportTypeEnum() {
		super(ReportTypeEnum.class);
	}
}

/*
 * Ties EnumUserType to ReportOutputTypeEnum by passing that class to super; the superclass holds
 * all the conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ReportOutputTypeEnum atom through EnumUserType.
 */
public class UserTypeReportOutputTypeEnum extends EnumUserType {

	public UserTypeReportOutputTypeEnum() {
		super(ReportOutputTypeEnum.class);
	}
}

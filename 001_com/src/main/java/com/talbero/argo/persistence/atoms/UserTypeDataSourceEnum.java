/*
 * Hands DataSourceEnum to EnumUserType in the no-argument constructor; everything else comes from
 * the superclass.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the DataSourceEnum atom through EnumUserType.
 */
public class UserTypeDataSourceEnum extends EnumUserType {

	public UserTypeDataSourceEnum() {
		super(DataSourceEnum.class);
	}
}

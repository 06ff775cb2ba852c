/*
 * Hibernate user type that hands the ConfigurableWidgetTypeEnum class to EnumUserType and inherits
 * all of its mapping behaviour unchanged.
 */
package com.talbero.framework.persistence.atoms;

import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ConfigurableWidgetTypeEnum atom through EnumUserType.
 */
public class UserTypeConfigurableWidgetTypeEnum extends EnumUserType {

	public UserTypeConfigurableWidgetTypeEnum() {
		super(ConfigurableWidgetTypeEnum.class);
	}
}

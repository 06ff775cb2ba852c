package com.talbero.framework.configuration.setting;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.FieldChange;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract lifecycle that can be extended to create an implementation.
 *
 */
public class AbstractConfigSettingLifecycle implements IConfigSettingLifecycle {

    /**
	 * This lifecycle does not do anything by default.
	 */
	@Override
	public FieldChange preprocessUpdate(Config inConfig, @NotNull Object inValue, Long inScope, Serializable inScopeGkey) {
		// By default no field change is offered. Subclasses can return one built with
		// createFieldChange to replace the value.
		return null;
	}

	/**
	 * This lifecycle does not do anything by default.
	 */
	@Override
	public void validateUpdate(Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey) {
	}

	/**
	 * This lifecycle does not do anything by default.
	 */
	@Override
	public void preprocessDelete(Config inConfig, Long inScope, Serializable inScopeGkey) {
	}


	/**
	 * Creates a field change of {@code CNFIG_VALUE} and sets the value to the provided {@code inNewValue}.
	 * Can be used by subclasses to easily modify values.
	 *
	 * @param inNewValue - value to set.
	 * @return - Field change with the new value.
	 */
	protected FieldChange createFieldChange(Object inNewValue) {
		// Targets only CNFIG_VALUE, so this helper can replace the value but no other setting
		// field.
		return new FieldChange(ConfigSettingField.CNFIG_VALUE, inNewValue);
	}
}

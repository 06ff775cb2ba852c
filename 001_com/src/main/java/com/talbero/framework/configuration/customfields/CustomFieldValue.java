package com.talbero.framework.configuration.customfields;

import java.io.Serializable;

/**
 * Implementations must be Serializable, so every field they hold must be too.
 */
public interface CustomFieldValue extends Serializable {
	/**
	 * Get the value as a string
	 * @return The string
	 */
	public String getValueAsString();

	/**
	 * Get the value in its natural java class
	 * @return The raw object value
	 */
	public Object getFieldValue();
}

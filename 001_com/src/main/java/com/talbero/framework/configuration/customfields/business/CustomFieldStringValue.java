/*
 * Holds a custom field value that is a plain string: the string form, the raw field value and
 * toString all return the same stored reference, null included.
 */
package com.talbero.framework.configuration.customfields.business;

import com.talbero.framework.configuration.customfields.CustomFieldValue;

/**
 * String implementation
 */
public class CustomFieldStringValue implements CustomFieldValue {
	private final String _stringValue;


	public CustomFieldStringValue(String inValue) {
		_stringValue = inValue;
	}

	@Override
	public String getValueAsString() {
		return _stringValue;
	}

	@Override
	public Object getFieldValue() {
		return _stringValue;
	}

	@Override
	public String toString() {
		return _stringValue;
	}
}

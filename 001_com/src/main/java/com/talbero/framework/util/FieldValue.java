/*
 * Pairs a metafield id with a raw value and a UI string; all three fields are final and are set
 * only in the constructor.
 */
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;

public class FieldValue {
	final MetafieldId _fieldId;
	final Object _value;
	final String _uiValue;


	public FieldValue(MetafieldId inFieldId, Object inValue, String inUiValue) {
		_fieldId = inFieldId;
		_value = inValue;
		_uiValue = inUiValue;
	}

	public MetafieldId getFieldId() {
		return _fieldId;
	}

	public String getUiValue() {
		return _uiValue;
	}

	public Object getValue() {
		return _value;

	}
}

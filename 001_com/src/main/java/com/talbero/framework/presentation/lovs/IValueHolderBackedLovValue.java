package com.talbero.framework.presentation.lovs;

import com.talbero.framework.util.ValueHolder;

/**
 * A list of values entry that keeps the values it was built from.
 */
public interface IValueHolderBackedLovValue extends LovValue {

	ValueHolder getValueHolder();
}

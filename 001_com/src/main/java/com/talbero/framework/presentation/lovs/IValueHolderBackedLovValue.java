package com.talbero.framework.presentation.lovs;

import com.talbero.framework.util.ValueHolder;

public interface IValueHolderBackedLovValue extends LovValue {

	ValueHolder getValueHolder();
}

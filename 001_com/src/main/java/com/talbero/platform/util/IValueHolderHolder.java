package com.talbero.platform.util;

import com.talbero.framework.util.ValueHolder;

/**
 * A component that already holds its values in a value holder.
 */
public interface IValueHolderHolder {

	ValueHolder getValueHolder();
}

package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;

/**
 * Listener for value changes of a form widget.
 */
public interface ICarinaFormValueListener {

	void valueChanged(CarinaFormValueEvent inCarinaFormValueEvent);

	Object getNativeListener();

	void setNativeListener(Object inNativeListener);
}

package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaUIEvent;

/**
 * Listener for ui events (clicks, changes ...) of a widget, independent of the ui toolkit.
 */
public interface ICarinaEventListener {

	void actionPerformed(CarinaUIEvent inCarinaUIEvent);

	Object getNativeListener();

	void setNativeListener(Object inNativeListener);

	String getEventType();

	void setEventType(String inEventType);
}

package com.talbero.framework.presentation.ui.event;

import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;

/**
 * Holds the listeners for ui events of a session and passes published events to them.
 */
public interface ICarinaUIEventManager {

	void addListener(ICarinaUIEventListener inListener);

	void removeListener(ICarinaUIEventListener inListener);

	void removeAllListeners();

	ICarinaUIEventListener[] getListeners();

	void publishEvent(CarinaUIEvent inEvent);
}

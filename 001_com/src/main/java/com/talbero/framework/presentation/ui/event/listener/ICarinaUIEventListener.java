package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;

/**
 * Told of the ui events published in a session.
 */
public interface ICarinaUIEventListener {

	void onCarinaUIEvent(ICarinaUIEvent inEvent);
}

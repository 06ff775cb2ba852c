package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;

public interface ICarinaUIEventListener {

	void onCarinaUIEvent(ICarinaUIEvent inEvent);
}

package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaUIEvent;

public interface ITabActivationListener {

	void onTabActivation(CarinaUIEvent inCarinaUIEvent);

	void onTabDeactivation(CarinaUIEvent inCarinaUIEvent);
}

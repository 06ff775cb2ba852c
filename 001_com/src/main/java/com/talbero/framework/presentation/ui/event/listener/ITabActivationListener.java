package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaUIEvent;

/**
 * Told when its tab is activated or deactivated.
 */
public interface ITabActivationListener {

	void onTabActivation(CarinaUIEvent inCarinaUIEvent);

	void onTabDeactivation(CarinaUIEvent inCarinaUIEvent);
}

/*
 * Declares the factory that turns toolkit independent parts into toolkit adapters: widgets, their
 * labels and short labels, buttons, toolbars, progress bars and polling timers. Two void methods
 * add or disable the leading component of a widget instead of returning a new one.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;

/**
 * Creates the components of the ui toolkit for toolkit independent widgets, buttons and timers.
 */
public interface IUiComponentFactory {

	IAdapterWidget createComponent(ICarinaWidget inCarinaWidget);

	void disableLeadingComponentOfWidget(ICarinaWidget inCarinaWidget);

	IAdapterWidgetLabel createComponentLabel(ICarinaWidget inCarinaWidget);

	IAdapterButton createButton(CarinaButton inCarinaButton);

	void addLeadingComponentToWidget(ICarinaWidget inCarinaWidget);

	IAdapterPollingTimer createPollingTimer(int inPollingInterval, AbstractCarinaPollingTimerEventListener inPollingTimerEventListener);

	IAdapterWidgetLabel createComponentShortLabel(ICarinaWidget inCarinaWidget);

	IAdapterToolbar createToolbar(ApplicationToolbar inCarinaToolbar);

	IAdapterProgressBar createProgressBar(CarinaProgressBar inCarinaProgressBar);
}

package com.talbero.framework.ulc.server.application.view.panel;

/**
 * Creates a panel on demand, e.g. when a card or tab is shown for the first time.
 */
public interface IPanelFactory {

    IPanel createPanel();
}

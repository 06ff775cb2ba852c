package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * An implementation IHomeViewControllerFactory
 */

public final class HomeViewControllerFactory implements IHomeViewControllerFactory {
    // Public

    /**
     * {@inheritDoc}
     */
    public IHomeViewController createHomeViewController() {
        IHomeViewController homeViewController;
        // The bean name is chosen by the look-and-feel requested for the current request, so both
        // names must be set before use. The bean must implement IHomeViewController or the cast
        // fails.
        homeViewController = (IHomeViewController) (ControllerHelper.getLookAndFeelManager().
                isNavisLookAndFeelRequested() ? UlcRequestContextFactory.currentUlcRequestContext().getBean(_navisLnFController)
                : UlcRequestContextFactory.currentUlcRequestContext().getBean(_defaultController));
        return homeViewController;
    }

    /**
     * Sets the default controller name.
     *
     * @param inDefaultController the default controller. Cannot be null.
     */
    public void setDefaultController(String inDefaultController) {
        _defaultController = inDefaultController;
    }

    /**
     * Sets the Navis look-n-feel controller name.
     *
     * @param inNavisLnFController the Navis look-n-feel controller. Cannot be null.
     */
    public void setNavisLnFController(String inNavisLnFController) {
        _navisLnFController = inNavisLnFController;
    }

    // Private

    private String _defaultController;
    private String _navisLnFController;
}

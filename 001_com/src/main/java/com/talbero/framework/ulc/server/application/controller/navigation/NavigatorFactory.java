/*
 * Picks one of two navigator beans from the current request context by name, depending on whether
 * the look-and-feel manager reports that the Navis look and feel is requested. The bean names are
 * set through the two setters and must both be set before createNavigator runs.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * An implementation INavigatorFactory
 */

public final class NavigatorFactory implements INavigatorFactory {
    // Public

    /**
     * {@inheritDoc}
     */
    public INavigator createNavigator() {
        INavigator navigator;
        // The flag is checked on every call, so the choice follows the current request; if it is
        // true and the Navis name is "navisNav", the bean named "navisNav" is returned. Otherwise
        // the default name is used.
        navigator = (INavigator) (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested() ?
                                  UlcRequestContextFactory.currentUlcRequestContext().getBean(_navisLnFNavigator) :
                                  UlcRequestContextFactory.currentUlcRequestContext().getBean(_defaultNavigator));
        return navigator;
    }

    /**
     * Sets the bean name used when the Navis look and feel is not requested.
     */
    public void setDefaultNavigator(final String inNavigator) {
        _defaultNavigator = inNavigator;
    }

    /**
     * Sets the bean name used when the Navis look and feel is requested.
     */
    public void setNavisLnFNavigator(final String inNavigator) {
        _navisLnFNavigator = inNavigator;
    }

    // #########################################################################
    // #    ...                      Private data                          ...  #
    // #########################################################################

    // Private
    private String _defaultNavigator;
    private String _navisLnFNavigator;
}

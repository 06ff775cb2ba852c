package com.talbero.argo.presentation.ui;

import org.apache.log4j.Logger;

/**
 * Helper of the route (port rotation) widgets. Creating it marks, in the debug log, that a route widget is
 * being built.
 */
public class RouteWidgetHelper {

    private static final Logger LOGGER = Logger.getLogger(RouteWidgetHelper.class);

    public RouteWidgetHelper() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("building a route widget");
        }
    }
}

package com.talbero.extension.statistics;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.time.CodeTimer;

import org.apache.log4j.Logger;

/**
 * Contains various methods used for collecting or accessing the {@link IExtensionStatistics}.
 *
 */
public class ExtensionStatisticsUtils {

    private ExtensionStatisticsUtils() {
    }

    /**
     * Adds the time statistics in the provided code timer to the {@link IExtensionStatisticsManager} if the latter is enabled.
     *
     * @param inExtensionName    The extension unique name.
     * @param inDescription      The description of the execution.
     * @param inCodeTimer        The code timer containing the start and finish time of the execution.
     */
    public static void recordExtensionIfEnabled(String inExtensionName, String inDescription, CodeTimer inCodeTimer) {
        // The manager is looked up on every call. Checking isEnabled first avoids the exception
        // addStatistics throws when disabled, but a disable between the check and the add still
        // throws.
        IExtensionStatisticsManager esm = getExtensionStatisticsManager();
        if (esm.isEnabled()) {
            esm.addStatistics(inExtensionName, inDescription, inCodeTimer);
        }
    }

    /**
     * Returns the {@link IExtensionStatisticsManager} defined in spring in the Application context.
     *
     * @return The {@link IExtensionStatisticsManager} defined in spring in the Application context.
     */
    public static IExtensionStatisticsManager getExtensionStatisticsManager() {
        // The bean is cast to the interface; a bean of another type fails with ClassCastException.
        return (IExtensionStatisticsManager) PortalApplicationContext.getBean("extensionStatisticsManager");
    }

    private static final Logger LOGGER = Logger.getLogger(ExtensionStatisticsUtils.class);
}

package com.talbero.framework.configuration.localization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

/**
 * Refreshes cached resource bundles after stored resources have changed.
 */
public interface IResourceBundleUpdater {

    /**
     * Reloads a whole bundle into the cache.
     */
    void updateCachedResourceBundle(UserContext inUserContext, MessageCollector inMessageCollector, Long inBundleGkey);

    /**
     * Reloads one resource into the cache.
     */
    void updateCachedProperty(UserContext inUserContext, MessageCollector inMessageCollector, Long inResourceGkey);
}

/*
 * Resolves icon ids to icons and caches them in a map kept as an attribute of the
 * ApplicationContext, creating that map on first use. Ids starting with "client:" become client
 * icons built from the rest of the id. Other ids are looked up as resources relative to this
 * class. Failed lookups are cached as null so the lookup and warning happen once per id.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.ulc.server.extension.clienticon.ULCClientIcon;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.util.ULCIcon;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Utility class to handle the loading and display of icons in the application.
 *
 */
public abstract class IconFactory {

    private static final Logger LOGGER                  = Logger.getLogger(IconFactory.class.getName());
    private static final String ICON_MAP                = "SESSION_LOCAL_ICON_MAP";
    private static final String CLIENT_CLASS_PATH_PREFIX = "client:";

    private IconFactory() {
        // Private to prevent instantiation
    }

    /**
     * A cached key answers directly: true only for a non-null cached icon. Otherwise this tries a
     * resource lookup and caches a found icon.
     */
    public static boolean containsIcon(String inIconId) {
        if (getIcons().containsKey(inIconId)) {
            return getIcons().get(inIconId) != null;
        }

        URL iconURL = IconFactory.class.getResource(inIconId);
        if (iconURL == null) {
            // A client-prefixed id is not cached as missing here, so a later getIcon can still
            // turn it into a client icon.
            if (!inIconId.startsWith(CLIENT_CLASS_PATH_PREFIX)) {
                getIcons().put(inIconId, null);
            }
            return false;
        }

        getIcons().put(inIconId, new ULCIcon(iconURL));
        return true;
    }

    /**
     * Method to retreive a particular image.
     *
     * @param inIconId unique id of the image.
     * @return specified image.
     */
    public static ULCIcon getIcon(String inIconId) {
        loadIconIfNeeded(inIconId);

        // Returns null for an id whose resource could not be found, since that failure is cached
        // as a null value.
        return (ULCIcon) getIcons().get(inIconId);
    }

    private static void loadIconIfNeeded(String inIconId) {
        if (!getIcons().containsKey(inIconId)) {
            if (inIconId != null && inIconId.startsWith(CLIENT_CLASS_PATH_PREFIX)) {
                // For example "client:foo.png" drops the first 7 characters (the prefix length)
                // and builds a client icon for "foo.png".
                getIcons().put(inIconId, new ULCClientIcon(inIconId.substring(CLIENT_CLASS_PATH_PREFIX.length())));
            }
            else {
                URL iconURL = IconFactory.class.getResource(inIconId);
                if (iconURL == null) {
                    getIcons().put(inIconId, null);
                    // The null entry stops later calls from retrying the lookup or logging this
                    // warning again.
                    LOGGER.warn("Could not load icon: " + inIconId);
                }
                else {
                    getIcons().put(inIconId, new ULCIcon(iconURL));
                }
            }
        }
    }

    /**
     * Raw map shared by all methods above, keyed by icon id. Values are icons or null for known
     * misses.
     */
    private static Map getIcons() {
        Map icons = (Map) ApplicationContext.getAttribute(ICON_MAP);
        if (icons == null) {
            icons = new HashMap();
            ApplicationContext.setAttribute(ICON_MAP, icons, true);
        }
        return icons;
    }

}

package com.talbero.framework.configuration.localization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Locale;

/**
 * Chooses the stored resource bundles that apply to a user and locale.
 */
public interface IResourceBundleResolver {

    /**
     * @return the gkeys of the bundles that apply, in the order they are consulted
     */
    List getBundleKeys(UserContext inUserContext, MessageCollector inOutMessageCollector, Locale inLocale);
}

/*
 * Base resolver whose bundle-key lookup returns a new empty list;
 * LocaleDrivenResourceBundleResolver overrides it to return real keys.
 */
package com.talbero.framework.configuration.localization.business;

import com.talbero.framework.configuration.localization.IResourceBundleResolver;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbstractResourceBundleResolver implements IResourceBundleResolver {
    /**
     * All three arguments are ignored, so nulls are accepted, and the caller may freely add to the
     * returned list.
     */
    public List getBundleKeys(UserContext inUserContext, MessageCollector inOutMessageCollector, Locale inLocale) {
        return new ArrayList();
    }
}

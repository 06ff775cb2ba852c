package com.talbero.framework.configuration.localization.business;

import com.talbero.framework.LocalizationField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

/**
 * Used to trigger off of Locale instead of user config in the case of MLBundles
 */
public final class LocaleDrivenResourceBundleResolver extends AbstractResourceBundleResolver {

    public LocaleDrivenResourceBundleResolver() {
    }

    /**
     * Gets a list of PNs for the persistent resource bundles that should
     * be inspected during the ML bundle loading process.
     * This implementation will return those PNs that match the language
     * of the supplied Locale.
     * NOTE: Does not honor BaseUser userConfig.getMlbEnabled().
     */
    public List getBundleKeys(UserContext inUserContext, MessageCollector inOutMessageCollector, Locale inLocale) {

        DomainQuery dq = QueryUtils.createDomainQuery("PersistentResourceBundle");

        dq.addDqPredicate(PredicateFactory.eq(LocalizationField.CFGBUND_LOCALE_LANGUAGE,
                inLocale.getLanguage()));

        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);

        // Keys are copied into a new list the caller may change.
        List keyList = new ArrayList();
        CollectionUtils.addAll(keyList, keys);

        return keyList;
    }
}

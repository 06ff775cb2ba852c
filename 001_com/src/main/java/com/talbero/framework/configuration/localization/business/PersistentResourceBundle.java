/*
 * Manages a named, language-specific bundle of key/value resources. addResource attaches new
 * PersistentResource children to the bundle's list. validateChanges rejects a second bundle with
 * the same name and language. The static finders look a bundle up by those two fields and create
 * and save one when none is found, so the name and language pair acts as the bundle's natural key.
 */
package com.talbero.framework.configuration.localization.business;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.LocalizationField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class PersistentResourceBundle extends PersistentResourceBundleHbr {

    /**
     * Null or empty keys and values are skipped silently. Each resource gets this bundle as its
     * parent before it is added, so both sides of the link are set. The resource list must already
     * exist here. A value longer than 255 characters is cut by the PersistentResource constructor,
     * so a 300-character value keeps only its first 254.
     */
    public void addResource(String inKey, String inValue) {
        if (StringUtils.isNotEmpty(inKey) && StringUtils.isNotEmpty(inValue)) {
            final PersistentResource resource = new PersistentResource(inKey, inValue);
            resource.setCfgbundle(this);
            getCfgbundResources().add(resource);
        }
    }

    /**
     * Gets the display language of this resource bundle. e.g. Thai or English
     *
     * @return the display name of the bundle's locale language
     */
    public String getCfgbundLocaleLanguageTranslated() {
        // Only the language code is used, so the country is ignored. For example, "th" gives
        // "Thai" when the JVM's default locale is English.
        Locale loc = new Locale(getCfgbundLocaleLanguage());
        return loc.getDisplayLanguage();
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        // Any other stored bundle with the same name and language counts as a duplicate.
        if (!isUniqueInClass(new MetafieldIdList(LocalizationField.CFGBUND_NAME, LocalizationField.CFGBUND_LOCALE_LANGUAGE))) {
            // When the superclass has already reported a violation, the duplicate message is
            // chained onto it rather than replacing it. Both branches pass the translated language
            // and the bundle name as message arguments.
            if (bv != null) {
                bv = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, bv,
                        null, getCfgbundLocaleLanguageTranslated(), getCfgbundName());
            } else {
                bv = BizViolation.create(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY,
                        null, getCfgbundLocaleLanguageTranslated(), getCfgbundName());
            }
        }

        return bv;
    }

    public static PersistentResourceBundle findResourceBundleByName(String inName, String inLanguage) {
        // Does it exist already?
        final DomainQuery dq = QueryUtils.createDomainQuery("PersistentResourceBundle")
                .addDqPredicate(PredicateFactory.eq(LocalizationField.CFGBUND_NAME, inName))
                .addDqPredicate(PredicateFactory.eq(LocalizationField.CFGBUND_LOCALE_LANGUAGE, inLanguage));

        // findOrCreateResourceBundle treats a null result as no existing bundle.
        return (PersistentResourceBundle) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The name and language setters are protected, so code in other packages creates bundles
     * through this method. A new bundle is saved before it is returned, with only its name and
     * language set.
     */
    public static PersistentResourceBundle findOrCreateResourceBundle(String inName, String inLanguage) {
        PersistentResourceBundle definition = findResourceBundleByName(inName, inLanguage);
        if (definition == null) {
            definition = new PersistentResourceBundle();
            definition.setCfgbundName(inName);
            definition.setCfgbundLocaleLanguage(inLanguage);
            HibernateApi.getInstance().save(definition);
        }
        return definition;

    }


}

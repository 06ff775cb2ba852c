/*
 * Maps a Lov key string to a list of values for countries, states, languages or time zones.
 * Country and state lists are built fresh on each call from domain queries over RefCountry or
 * RefState, and all but the states-for-country list take the key's filter. Language and time zone
 * lists come from configured lists, are built once and then cached in fields. Their setters must
 * therefore be called before the first matching fetch, and a later setter call does not rebuild a
 * cached list.
 */
package com.talbero.reference.presentation;

import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.reference.ReferenceField;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Creates the Lovs for reference data (countries, states, languages and time zones).
 *
 */
public class ReferenceLovFactory implements LovFactory {

    public static final String COUNTRIES = "com.talbero.reference.lovs.COUNTRIES";
    public static final String STATES = "com.talbero.reference.lovs.STATES";
    public static final String STATES_FOR_COUNTRY = "com.talbero.reference.lovs.STATES_FOR_COUNTRY";
    public static final String COUNTRIES_TRUNCATED = "com.talbero.reference.lovs.COUNTRIES_TRUNCATED";
    public static final String LANGUAGES = "com.talbero.reference.lovs.LANGUAGES";
    public static final String TIME_ZONES = "com.talbero.reference.lovs.TIME_ZONES";

    /**
     * These are key objects for the string ids above, built through the key factory; STATES and
     * STATES_FOR_COUNTRY have no such constant.
     */
    public static final LovKey COUNTRIES_KEY = LovKeyFactory.valueOf(COUNTRIES);
    public static final LovKey COUNTRIES_TRUNCATED_KEY = LovKeyFactory.valueOf(COUNTRIES_TRUNCATED);
    public static final LovKey LANGUAGES_KEY = LovKeyFactory.valueOf(LANGUAGES);
    public static final LovKey TIME_ZONES_KEY = LovKeyFactory.valueOf(TIME_ZONES);

    // Legacy identifiers, still accepted alongside the keys above.
    private static final String LEGACY_ID_LOCALE_COUNTRY = "referenceLovLocaleCountry";
    private static final String LEGACY_ID_LOCALE_LANGUAGE = "referenceLovLocaleLanguage";
    private static final String LEGACY_ID_TIME_ZONE = "referenceLovLocaleTimeZone";

    /** {@inheritDoc} */
    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        // This stays null when the key matches none of the known ids, so an unknown key yields
        // null.
        Lov lov = null;
        String lovKeyStr = inLovKey.getKey();

        // StringUtils.equals is null-safe, so a null key string matches no branch and the method
        // returns null.
        if (StringUtils.equals(LEGACY_ID_LOCALE_COUNTRY, lovKeyStr) || StringUtils.equals(COUNTRIES, lovKeyStr)) {
            DomainQuery dq = QueryUtils.createDomainQuery("RefCountry");
            dq.addDqField(ReferenceField.CNTRY_NAME);

            // Only the country name is queried and shown label-only, and the key's filter narrows
            // the rows.
            lov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, inLovKey.getFilter());

        } else if (StringUtils.equals(COUNTRIES_TRUNCATED, lovKeyStr)) {
            DomainQuery dq = QueryUtils.createDomainQuery("RefCountry");
            // Two fields, the code and then the name, feed the two-label style, unlike the
            // name-only COUNTRIES list.
            dq.addDqField(ReferenceField.CNTRY_CODE);
            dq.addDqField(ReferenceField.CNTRY_NAME);

            lov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());

        } else if (StringUtils.equals(STATES, lovKeyStr)) {
            DomainQuery dq = QueryUtils.createDomainQuery("RefState");
            dq.addDqField(ReferenceField.STATE_CODE);
            dq.addDqField(ReferenceField.STATE_NAME);

            lov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());

        } else if (StringUtils.equals(STATES_FOR_COUNTRY, lovKeyStr)) {
            DomainQuery dq = QueryUtils.createDomainQuery("RefState");
            dq.addDqField(ReferenceField.STATE_NAME);

            // Unlike STATES, this list is built without the key's filter and shows state names
            // only.
            lov = new DomainQueryLov(dq, Style.LABEL_ONLY);

        } else if (StringUtils.equals(LEGACY_ID_LOCALE_LANGUAGE, lovKeyStr) || StringUtils.equals(LANGUAGES, lovKeyStr)) {
            lov = getLanguages();

        } else if (StringUtils.equals(LEGACY_ID_TIME_ZONE, lovKeyStr) || StringUtils.equals(TIME_ZONES, lovKeyStr)) {
            lov = getTimeZones();
        }

        return lov;
    }

    private Lov getTimeZones() {
        // The Lov is built on the first request only and reads whatever time zone list is held at
        // that moment.
        if (_timeZoneLov == null) {
            _timeZoneLov = new TimeZonesLov(_appSpecificTimeZones);
        }
        return _timeZoneLov;
    }

    private Lov getLanguages() {
        if (_languageLov == null) {
            // It is likewise cached after the first call; a null or empty language list makes the
            // Lov fall back to English.
            _languageLov = new LanguagesLov(_supportedLanguages);
        }
        return _languageLov;
    }


    /**
     * This only takes effect if set before the first language fetch, since the built Lov is
     * cached.
     */
    public void setSupportedLanguages(List inSupportedLanguages) {
        _supportedLanguages = inSupportedLanguages;
    }

    public void setAppSpecificTimeZones(List inAppSpecificTimeZones) {
        _appSpecificTimeZones = inAppSpecificTimeZones;
    }

    private List _appSpecificTimeZones;
    private List _supportedLanguages;
    private Lov _languageLov;
    private Lov _timeZoneLov;

    private static final Logger LOGGER = Logger.getLogger(ReferenceLovFactory.class);

}

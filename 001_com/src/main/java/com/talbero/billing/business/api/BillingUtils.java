package com.talbero.billing.business.api;

import com.ibm.icu.text.RuleBasedNumberFormat;
import com.ibm.icu.util.ULocale;

public class BillingUtils {

    private BillingUtils() {

    }
    /*
     * Spells out the number in the given language, with the first letter in upper case.
    */
    public static String numberToWords(Double inDouble, String inLang) {
        // inLang is a locale id such as "en" or "fr_FR"; it picks the spell-out rules.
        ULocale lang = new ULocale(inLang);
        RuleBasedNumberFormat rbnf = new RuleBasedNumberFormat(lang, RuleBasedNumberFormat.SPELLOUT);
        String words = rbnf.format(inDouble);
        // The formatter gives lowercase words, so only the first letter is raised, e.g. "twelve"
        // becomes "Twelve".
        return toProperCase(words);
    }

    private static String toProperCase(String inWords) {
        // Needs at least one character; upper-casing uses the default locale and the rest is kept
        // as is.
        return inWords.substring(0, 1).toUpperCase() + inWords.substring(1);
    }
}

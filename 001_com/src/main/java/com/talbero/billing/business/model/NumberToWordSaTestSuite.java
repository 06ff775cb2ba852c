/*
 * Checks that numberToWords spells out 325641.789 in English when given the language code taken
 * from the en_US locale, with each decimal digit read out after "point".
 */
package com.talbero.billing.business.model;

import com.ibm.icu.util.ULocale;
import com.talbero.billing.business.api.BillingUtils;
import com.talbero.framework.test.BaseTestCase;

public class NumberToWordSaTestSuite extends BaseTestCase {
    public NumberToWordSaTestSuite(String inS) {
        super(inS);
    }

    public void testLang(){
        ULocale uLocale = new ULocale("en_US");
        String st = uLocale.getLanguage();
        String act = BillingUtils.numberToWords(325641.789,st);
        String exp = "Three hundred twenty-five thousand six hundred forty-one point seven eight nine";
        assertEquals(exp,act);
    }
}

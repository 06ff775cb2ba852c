/*
 * Checks that BentoInstant values survive formatting to 'T'-separated text and parsing back,
 * including the infinite-past, infinite-future and never-occurred markers. It also checks that the
 * text range conversion is reversible and which calendar fields the infinite-past text value has.
 */
package com.talbero.community.bento;

import java.util.Date;

import junit.framework.TestCase;

public class BentoInstantSaTestSuite extends TestCase {

    public void testXmlConversion_now() {
        final Date now = new Date();
        assertEquals(now.getTime(), xmlRoundtrip(now.getTime()));
    }

    public void testXmlConversion_zero() {
        assertEquals(0L, xmlRoundtrip(0));
    }

    public void testXmlConversion_xps_InfinitePast() {
        assertEquals(Long.MIN_VALUE, xmlRoundtrip(Long.MIN_VALUE));
    }

    public void testXmlConversion_xps_InfiniteFuture() {
        assertEquals(Long.MAX_VALUE - 1, xmlRoundtrip(Long.MAX_VALUE - 1));
    }

    public void testXmlConversion_xps_NeverOccurred() {
        assertEquals(Long.MAX_VALUE, xmlRoundtrip(Long.MAX_VALUE));
    }

    private long xmlRoundtrip(final long inValue) {
        // Uses the long constructor, so convertDateToMillis is never involved and 0 stays 0. Only
        // convertToTextRange and convertFromTextRange act on the value.
        return BentoInstant.parseInstantXmlString("after", new BentoInstant("before", inValue).getValueAsXmlTextString()).getValue();
    }


    public void testTextRangeConversion() {
        assertEquals(Long.MIN_VALUE, BentoInstant.convertFromTextRange(BentoInstant.convertToTextRange(Long.MIN_VALUE)));
        assertEquals(0L, BentoInstant.convertFromTextRange(BentoInstant.convertToTextRange(0)));
    }

    public void testTextInfinitePast() {
        final Date date = new Date(BentoInstant.TEXT_INFINITE_PAST_VALUE);
        // Date's getters read local time and count months from zero, so 3 is April.
        assertEquals(1, 1900 + date.getYear());
        assertEquals(3, date.getMonth());
        assertEquals(24, date.getDate());
        assertEquals(16, date.getHours());
        assertEquals(0, date.getMinutes());
        assertEquals(0, date.getSeconds());
    }
}

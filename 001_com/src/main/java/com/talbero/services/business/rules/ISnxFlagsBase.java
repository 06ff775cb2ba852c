/*
 * Shared XML names for flag documents, with element names prefixed E_ and attribute names A_, plus
 * one shared timestamp formatter that the JDK date class would not make thread-safe by itself.
 */
package com.talbero.services.business.rules;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  Shared XML element and attribute names for flags.
 */
public interface ISnxFlagsBase {
    String E_FLAGS = "flags";  // - flags
    String A_FLAG_ID = "id";  // - id

    String E_HOLD = "hold";  // - flags/hold
    String E_PERMISSION = "permission";   // - flags/permission

    String A_TIME_APPLIED = "time-applied";  // - flags/hold/time-applied
    String A_REFERENCE_ID = "reference-id";  // - flags/hold/reference-id

    String A_NOTES = "notes";  // - flags/hold/notes
    String A_APPLIED_BY = "applied-by";  // - flags/hold/applied-by

    String A_GUARDED_BY = "guarded-by";  // - flags/hold/guarded-by
    String A_GUARDED_TYPE = "guarded-type";  // - flags/hold/guarded-type
    String A_GUARDED_GKEY = "guarded-gkey";  // - flags/hold/guarded-gkey

    String XML_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * A single static formatter is used by every caller, so format and parse are synchronized on
     * this instance to keep concurrent threads from corrupting its internal calendar; the JDK's
     * one-argument format(Date) and parse(String) route through these overrides.
     */
    SimpleDateFormat XML_DATE_TIME_SIMPLE_DATE_FORMAT = new SimpleDateFormat(XML_DATE_TIME_FORMAT) {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    };
}

package com.talbero.edi.business.util;

/**
 * String helpers of the EDI module.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True when the string is null, empty or only white space.
     */
    public static boolean isEmpty(String inValue) {
        return inValue == null || inValue.trim().length() == 0;
    }
}

/*
 * Static checks that sort a type name string into boolean or numeric by exact, case-sensitive
 * comparison against fixed lists; both return false for null.
 */
package com.talbero.services.business.event;

import org.jetbrains.annotations.Nullable;

public class HealthInstrumentHelper {

    private HealthInstrumentHelper() {
    }

    public static boolean isBooleanTypeString(@Nullable String inTypeString) {
        // Calling equals on the constant makes a null argument return false without a separate
        // check.
        return "boolean".equals(inTypeString) || "Boolean".equals(inTypeString);
    }

    public static boolean isNumberTypeString(@Nullable String inTypeString) {

        if (inTypeString != null) {
            // Wrapper and big-number types only match when fully qualified: "Integer" returns
            // false while "java.lang.Integer" returns true. The boolean check, by contrast,
            // accepts the short name "Boolean" but not "java.lang.Boolean".
            return "int".equals(inTypeString) ||
                    "long".equals(inTypeString) ||
                    "float".equals(inTypeString) ||
                    "double".equals(inTypeString) ||
                    "byte".equals(inTypeString) ||
                    "short".equals(inTypeString) ||
                    "java.lang.Double".equals(inTypeString) ||
                    "java.lang.Integer".equals(inTypeString) ||
                    "java.lang.Float".equals(inTypeString) ||
                    "java.lang.Long".equals(inTypeString) ||
                    "java.lang.Byte".equals(inTypeString) ||
                    "java.lang.Short".equals(inTypeString) ||
                    "java.math.BigDecimal".equals(inTypeString) ||
                    "java.math.BigInteger".equals(inTypeString) ||
                    "java.util.concurrent.atomic.AtomicLong".equals(inTypeString) ||
                    "java.util.concurrent.atomic.AtomicInteger".equals(inTypeString);
        }
        return false;
    }
}

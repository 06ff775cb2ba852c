/*
 * Static helpers that convert a loosely typed attribute value, usually a String or an already
 * typed object, into a MetafieldId, String, Boolean, Integer or Long. Conversions that fail either
 * return null or a caller-supplied default, or throw a BizFailure; which of these happens depends
 * on the method.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.BizFailure;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AttributeUtils {

    private AttributeUtils() {
    }
    
    
    @Nullable
    public static MetafieldId getAttributeAsMetafieldId(Object inAttribute) {
        MetafieldId metafieldId = null;
        // Any input that is neither a MetafieldId nor a String, including null, gives null.
        if (inAttribute instanceof MetafieldId) {
            metafieldId = (MetafieldId) inAttribute;
        } else if  (inAttribute instanceof String) {
            metafieldId = MetafieldIdFactory.valueOf((String) inAttribute);
        }
        return metafieldId;
    }

    @Nullable
    public static String getAttributeAsString(Object inAttribute) {
        String string = null;
        // Non-String inputs are not converted with toString; they give null.
        if (inAttribute instanceof String) {
            string = (String)inAttribute;
        }
        return string;
    }

    @Nullable
    public static Boolean getAttributeAsBoolean(Object inAttribute) {
        Boolean booleanAttr = null;
        if (inAttribute instanceof Boolean) {
            booleanAttr = (Boolean)inAttribute;
        } else if (inAttribute instanceof String) {
            booleanAttr = Boolean.valueOf((String)inAttribute);
            // Boolean.valueOf returns true only for "true" in any case, so a false result is kept
            // only when the text really was "false". For example, "TRUE" gives true, "False" gives
            // false, and "yes" gives null.
            if (!booleanAttr && !"false".equalsIgnoreCase((String)inAttribute)) {
                booleanAttr = null;
            }
        }
        return booleanAttr;
    }

    @NotNull
    public static Boolean getAttributeAsBooleanOrDefault(Object inAttribute, boolean inDefault) {
        Boolean booleanAttr = null;
        if (inAttribute instanceof Boolean) {
            booleanAttr = (Boolean)inAttribute;
        } else if (inAttribute instanceof String) {
            booleanAttr = Boolean.valueOf((String)inAttribute);
            // Same parsing as getAttributeAsBoolean; an unrecognised string such as "1" falls
            // through to the default.
            if (!booleanAttr && !"false".equalsIgnoreCase((String)inAttribute)) {
                booleanAttr = null;
            }
        }
        // Null input, unsupported types and unparseable strings all end up at the default, so the
        // result is never null.
        if (booleanAttr == null) {
            booleanAttr = inDefault;
        }
        return booleanAttr;
    }


    public static Integer getAttributeAsInteger(Object inAttribute, Integer inDefault) {
        Integer attribute = null;
        // Null input and an empty string both return inDefault, which may itself be null.
        if (inAttribute == null) {
            return inDefault;
        }
        if (inAttribute instanceof Integer) {
            attribute = (Integer)inAttribute;
        } else if (inAttribute instanceof String) {
            String attString = (String)inAttribute;
            if (attString.isEmpty()) {
                return inDefault;
            }

            if (attString.endsWith("px")) {
                // Pixel suffixes are removed so that size values can be used, for example "12px"
                // becomes "12" and parses to 12. replace removes every "px" in the string, not
                // only the one at the end.
                attString = attString.replace("px", "");
            }
            try {
                attribute = Integer.parseInt(attString);
            } catch (NumberFormatException exc) {
                // Text that is not an integer, or that overflows int, becomes a business failure
                // rather than a NumberFormatException.
                throw BizFailure.create("Attribute " + inAttribute + " was not a valid number.");
            }

        } else {
            // Any other type, such as a Long, is treated as a programming error.
            throw BizFailure.createProgrammingFailure("Attribute " + inAttribute + " was not of type Integer or String " );
        }


        return attribute;
    }

    public static Long getAttributeAsLong(Object inAttribute, Long inDefault) {
        Long attribute = null;
        if (inAttribute == null) {
            return inDefault;
        }
        if (inAttribute instanceof Long) {
            attribute = (Long)inAttribute;
        } else if (inAttribute instanceof Integer) {
            // Integers are widened, so both numeric types are accepted here, but unlike the
            // Integer variant no "px" suffix is removed.
            attribute = ((Integer)inAttribute).longValue();
        } else if (inAttribute instanceof String) {
            String attString = (String)inAttribute;
            // StringUtils.isEmpty also checks for null, but null has already been handled, so in
            // practice this catches "".
            if (StringUtils.isEmpty(attString)) {
                return inDefault;
            }
            try {
                attribute = Long.parseLong(attString);
            } catch (NumberFormatException exc) {
                throw BizFailure.create("Attribute " + inAttribute + " was not a valid number.");
            }

        } else {
            throw BizFailure.createProgrammingFailure("Attribute " + inAttribute + " was not of type Long, Integer or String." );
        }
        return attribute;
    }
}

package com.talbero.framework.dashboard.portal;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum GadgetSourceTypeEnum {
    //Spring bean definition
    BEAN,
    //Variform definition
    VARIFORM,
    //Placeholder value used for conversion from a String to Enum where no match exists
    UNKNOWN;

    /**
     * Keyed by the constant name, so lookups are exact and case-sensitive.
     */
    private static final Map<String, GadgetSourceTypeEnum> LOOK_UP = new HashMap<String, GadgetSourceTypeEnum>();


    static {
        for (GadgetSourceTypeEnum se : EnumSet.allOf(GadgetSourceTypeEnum.class)) {
            LOOK_UP.put(se.name(), se);
        }
    }
    /**
     * Unlike valueOf, an unmatched or null name yields UNKNOWN instead of throwing.
     */
    public static GadgetSourceTypeEnum get(String inName) {
        GadgetSourceTypeEnum value = LOOK_UP.get(inName);
        return (value == null) ? UNKNOWN : value;
    }
}

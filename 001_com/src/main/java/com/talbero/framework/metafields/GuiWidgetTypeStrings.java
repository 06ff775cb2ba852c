/*
 * Deprecated string constants naming GUI widget types, with a helper that turns such a string into
 * the GuiWidgetType enum constant of the same name.
 */
package com.talbero.framework.metafields;

import org.jetbrains.annotations.Nullable;

/**
 * @Deprecated Use {@link GuiWidgetType}
 */
@Deprecated
public class GuiWidgetTypeStrings  {
    //Give legacy support for the String types that were used from the Backing beans

    public static final String GUITYPE_PRICE = "price";
    public static final String GUITYPE_DECIMAL = "decimal";
    public static final String GUITYPE_INTEGER = "integer";
    public static final String GUITYPE_DATE = "date";
    public static final String GUITYPE_DATE_TIME = "dateTime";
    public static final String GUITYPE_TIME = "time";
    public static final String GUITYPE_TEXT = "text";
    public static final String GUITYPE_LOV = "lov";
    public static final String GUITYPE_YESNO = "yesno";
    public static final String GUITYPE_YESNO_RADIO = "yesNoRadio";
    public static final String PASSWORD = "password";
    public static final String CHECKBOX = "checkbox";
    public static final String PERCENT = "percent";
    public static final String TEXT_MEASUREMENT = "textMeasurement";

    @Deprecated
    @Nullable
    public static GuiWidgetType asGuiWidgetType(String inGuiWidgetTypeString) {
        // Enum valueOf matches the exact constant name, case-sensitively; a string with no
        // matching constant throws IllegalArgumentException, and null throws NullPointerException.
        return GuiWidgetType.valueOf(inGuiWidgetTypeString);
    }

}

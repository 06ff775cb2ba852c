package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.color.ColorHelper;
import com.talbero.framework.util.BizFailure;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.ui.RectangleEdge;

/**
 * This class defines a set of methods for parsing Chart definitions contained either in a Gadget or a Graphic XML definition.
 *
 */
public class ChartParsingUtils {
    /**
     * Utility class. Private c'tor.
     */
    private ChartParsingUtils() {
    }

    /**
     * Parses the list of colors from the given colors element and populates the given Map with the parsed colors.
     *
     * @param inColorsElem a not null XML element containing color attributes.
     * @param inColorMap   a not null Map.
     */
    public static void parseColors(Element inColorsElem, @NotNull Map<String, Color> inColorMap) {

        // A null element is skipped and the map is left untouched, so callers can pass an optional
        // child element directly.
        if (inColorsElem != null) {
            List<Element> colorListElem = inColorsElem.getChildren("color");
            for (Element colorElem : colorListElem) {
                // Each color is parsed on its own, so a bad entry is logged and skipped while the
                // rest are still added. A repeated target overwrites the earlier entry.
                parseColor(colorElem, inColorMap);
            }
        }
    }

    /**
     * Parses the color from the given color element and populates the given Map with the parsed color.
     *
     * @param inColorElem a not null XML element containing a not null color.
     * @param inColorMap  a not null Map.
     */
    public static void parseColor(Element inColorElem, @NotNull Map<String, Color> inColorMap) {

        if (inColorElem != null) {
            String target = inColorElem.getAttributeValue("target");
            Color color = null;
            String value = inColorElem.getAttributeValue("value");
            if (StringUtils.isNotEmpty(value)) {
                // Chart colors can be specified with their hex value: the string starts with a '#' (i.e. #D7E4BD); or
                // with the color name (i.e. lightGray)
                if (value.startsWith("#")) {
                    // Every '#' is removed and the rest is read as hex RGB. For example, "#D7E4BD"
                    // becomes 0xD7E4BD, which is red 215, green 228 and blue 189, fully opaque.
                    try {
                        color = new Color(Integer.valueOf(value.replace("#", ""), 16));
                    } catch (NumberFormatException ignore) {
                        // An unreadable hex value leaves color null, so it is logged and skipped below.
                    }

                } else {
                    // The name is lower-cased first, so "lightGray" and "LIGHTGRAY" are both
                    // looked up as "lightgray".
                    color = ColorHelper.convertColorFromName(value.toLowerCase());
                }
            }
            // A missing or empty value leaves color null, so nothing is stored for that target.
            if (color == null) {
                LOGGER.error("Invalid color [value=" + value + "]. Ignoring it.");

            } else {
                inColorMap.put(target, color);
            }
        }
    }

    /**
     * Parses the list of fonts from the given fonts element and populates the given Map with the parsed fonts.
     *
     * @param inFontsElem a not null XML element containing font attributes.
     * @param inFontMap   a not null Map.
     */
    public static void parseFonts(Element inFontsElem, @NotNull Map<String, Font> inFontMap) {

        if (inFontsElem != null) {
            List<Element> fontListElem = inFontsElem.getChildren("font");
            for (Element fontElem : fontListElem) {
                parseFont(fontElem, inFontMap);
            }
        }
    }

    /**
     * Parses the font from the given font element and populates the given Map with the parsed font.
     *
     * @param inFontElem a not null XML element containing a not null font specification.
     * @param inFontMap  a not null Map.
     */
    public static void parseFont(Element inFontElem, Map<String, Font> inFontMap) {

        if (inFontElem != null) {
            Font font = null;
            String target = inFontElem.getAttributeValue("target");
            String name = inFontElem.getAttributeValue("name");
            String style = inFontElem.getAttributeValue("style");
            // A missing style falls back to plain.
            if (style == null) {
                style = "plain";
            }
            String size = inFontElem.getAttributeValue("size");
            try {
                // A trailing unit is cut at the first "pt", so "12pt" and "12" both give 12. A
                // missing size, a non-numeric size, or a style absent from FONT_STYLES (which
                // unboxes null) throws here and lands in the catch.
                int pointSize = Integer.valueOf(size.endsWith("pt") ? size.substring(0, size.indexOf("pt")) : size);
                font = new Font(name, FONT_STYLES.get(style), pointSize);

            } catch (Throwable ignore) {
                LOGGER.error("Invalid font [name=" + name + ";style=" + style + ";size=" + size + "]. Ignoring it.");
            }
            // Only a font that was built without error is stored.
            if (font != null) {
                inFontMap.put(target, font);
            }
        }
    }

    /**
     * Parses the legend from the given legend element and populates the given Map with the parsed data.
     *
     * @param inLegendElem   a not null XML element containing a not null legend.
     * @param inAttribMap    a not null Map.
     * @return <code>true</code> when the legend is specified; otherwise, <code>false</code>
     */
    public static boolean parseLegend(Element inLegendElem, @NotNull Map<String, Object> inAttribMap) {

        boolean hasLegend = false;
        if (inLegendElem != null) {
            // The element being present is enough to count as a legend, even with no attributes.
            hasLegend = true;
            String position = inLegendElem.getAttributeValue("position");
            if (StringUtils.isNotEmpty(position)) {
                // A position not in LEGEND_POSITIONS stores null under "legendPosition".
                inAttribMap.put("legendPosition", LEGEND_POSITIONS.get(position));
            } else {
                // With no position given, the legend defaults to the bottom edge.
                inAttribMap.put("legendPosition", LEGEND_POSITIONS.get("bottom"));
            }
        }
        return hasLegend;
    }

    /**
     * Parses the given time axis tick structure and populates the given Map with appropriate data.
     *
     * @param inTickElem        the XML element containing the definition of the timeTick configration.
     * @param inAxisAttributes  a not null Map to be populated.
     */
    public static void parseTimeTick(Element inTickElem, @NotNull Map<String, Object> inAxisAttributes) {

        if (inTickElem != null) {
            try {
                String unitAttrib = inTickElem.getAttributeValue("unit");
                // Without a unit nothing is stored, and interval and format are not read.
                if (StringUtils.isNotEmpty(unitAttrib)) {
                    // Once a unit is given, interval is required. A missing attribute or a
                    // non-integer value throws and becomes a BizFailure below.
                    int interval = inTickElem.getAttribute("interval").getIntValue();
                    // For example, unit="hour" with interval="2" gives a tick every two hours. A
                    // unit not in TIME_TICK_UNITS unboxes null and also ends in BizFailure.
                    inAxisAttributes.put("timeTick", new DateTickUnit(TIME_TICK_UNITS.get(unitAttrib), interval));

                    String tickFormat = inTickElem.getAttributeValue("format");
                    if (StringUtils.isNotEmpty(tickFormat)) {
                        inAxisAttributes.put("timeTickFormat", tickFormat);
                    }
                }
            } catch (Throwable thrw) {
                // Unlike colors and fonts, a bad tick definition stops parsing instead of being
                // logged and skipped.
                throw BizFailure.create("Missing or invalid timeTick interval. Exception: " + thrw.getMessage());
            }
        }
    }

    /**
     * Verifies if the given field is a numeric value or not. It should nor be empty or undefined in the dictionary, nor should represent
     * something different than a Number
     *
     * @param inFieldId        a field Id
     * @param inDictionary     an instance of the Dictionary where the field is defined
     * @return <code>true</code> if the given field is a numeric one; otherwise <code>false</code>
     */
    public static boolean isFieldNumeric(MetafieldId inFieldId, IMetafieldDictionary inDictionary) {

        boolean isNumeric = false;
        try {
            Metafield field = inDictionary.findMetafield(inFieldId);
            if (field == null) {
                LOGGER.error("Metafield " + inFieldId + " is undefined.");
            } else {
                Class nClazz = field.getValueClass();
                // Wrapper and other Number subclasses pass; a primitive value class such as
                // int.class does not.
                if (Number.class.isAssignableFrom(nClazz)) {
                    isNumeric = true;
                }
            }

        } catch (Throwable thrw) {
            LOGGER.error("Metafield " + inFieldId + " is undefined or is not numeric.");
        }
        return isNumeric;
    }

    /**
     * Verifies if the given field is a date and time value or not. It should nor be empty or undefined in the dictionary, nor should
     * represent something different than a Date
     *
     * @param inFieldId        a field Id
     * @param inDictionary     an instance of the Dictionary where the field is defined
     * @return <code>true</code> if the given field is a date one; otherwise <code>false</code>
     */
    public static boolean isFieldADate(MetafieldId inFieldId, IMetafieldDictionary inDictionary) {

        boolean isDate = false;
        try {
            Metafield field = inDictionary.findMetafield(inFieldId);
            if (field == null) {
                LOGGER.error("Metafield " + inFieldId + " is undefined.");
            } else {
                Class nClazz = field.getValueClass();
                // Subclasses of Date also count as dates.
                if (Date.class.isAssignableFrom(nClazz)) {
                    isDate = true;
                }
            }

        } catch (Throwable thrw) {
            LOGGER.error("Metafield " + inFieldId + " is undefined or is not a date/time field.");
        }
        return isDate;
    }

    /**
     * Parses the given boolean attribute, falling back to the given default when it is missing or invalid.
     */
    @NotNull
    public static Boolean parseBooleanAttribute(Attribute inBoolAttrib, @NotNull Boolean inDefaultValue) {

        // The default is returned when the attribute is absent or its value cannot be read as a
        // boolean.
        Boolean value = inDefaultValue;
        if (inBoolAttrib != null) {
            try {
                value = inBoolAttrib.getBooleanValue();
            } catch (Throwable ignore) {
                LOGGER.error("Expecting a boolean value for " + inBoolAttrib.getName() + ". Exception: " + ignore.getMessage());
            }
        }
        return value;
    }

    /**
     * These fields are set during class initialization, before any static method above can run.
     */
    private static final Logger LOGGER = Logger.getLogger(ChartParsingUtils.class);
    private static final Map<String, Integer> FONT_STYLES = new HashMap<>(5);
    private static final Map<String, RectangleEdge> LEGEND_POSITIONS = new HashMap<>(4);
    private static final Map<String, Integer> TIME_TICK_UNITS = new HashMap<>(4);

    static {
        FONT_STYLES.put("plain", Font.PLAIN);
        FONT_STYLES.put("bold", Font.BOLD);
        FONT_STYLES.put("italic", Font.ITALIC);
        // BOLD (1) plus ITALIC (2) gives 3, the same as BOLD | ITALIC since the bits do not
        // overlap. Keys are matched case-sensitively.
        FONT_STYLES.put("boldNitalic", Font.BOLD + Font.ITALIC);

        LEGEND_POSITIONS.put("top", RectangleEdge.TOP);
        LEGEND_POSITIONS.put("bottom", RectangleEdge.BOTTOM);
        LEGEND_POSITIONS.put("left", RectangleEdge.LEFT);
        LEGEND_POSITIONS.put("right", RectangleEdge.RIGHT);

        // Only these three units are known; any other unit fails in parseTimeTick.
        TIME_TICK_UNITS.put("minute", DateTickUnit.MINUTE);
        TIME_TICK_UNITS.put("hour", DateTickUnit.HOUR);
        TIME_TICK_UNITS.put("day", DateTickUnit.DAY);
    }

}

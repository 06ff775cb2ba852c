/*
 * Turns colour strings into java.awt.Color values, and chooses a white or black foreground for a
 * named background. A string is first looked up as a name in a table filled at class load from the
 * inherited COLORS entries. When that fails, it is parsed as three or four integer components. The
 * same load fills a set of dark colour names, which getSuitableForegroundColor consults.
 */
package com.talbero.framework.presentation.color;

import com.talbero.framework.util.AtomizedEnum;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColorHelper extends BaseColorHelper {

    /**
     * Converts a string to a color, first by looking it up as a known color name, then by parsing it as a
     * comma or space separated RGB or RGBA string.
     * @param inString        arbitrary string
     * @return                 the color, or null if the string can't be converted to a color
     */
    @Nullable
    public static Color convertColorFromArbitraryString(String inString) {
        // Only strings that are not known names reach the RGB parser.
        Color color =  convertColorFromName(inString);
        if (color == null) {
            color = convertColorFromRGBString(inString);
        }
        return color;
    }

    @Nullable
    public static Color convertColorFromRGBString(String inCommaSeparatedRGB) {
        Color color = null;
        if (StringUtils.isBlank(inCommaSeparatedRGB)) {
            return color;
        }
        // Spaces and commas are both separators and adjacent ones collapse, so "10, 20,30" yields
        // three components.
        String[] colorComponents = StringUtils.split(inCommaSeparatedRGB, " ,");
        try {
            if (colorComponents.length == 3) {
                int r = Integer.parseInt(colorComponents[0]);
                int g = Integer.parseInt(colorComponents[1]);
                int b = Integer.parseInt(colorComponents[2]);

                color = new Color(r, g, b);
            } else if (colorComponents.length == 4) {
                int r = Integer.parseInt(colorComponents[0]);
                int g = Integer.parseInt(colorComponents[1]);
                int b = Integer.parseInt(colorComponents[2]);
                int a = Integer.parseInt(colorComponents[3]);

                color = new Color(r, g, b, a);
            }
        }  catch (Throwable __IGNORE__) {}
        return color;
    }

    @Nullable
    public static Color convertColorFromName(String inName) {
        return ALL_COLORS.get(inName);
    }

    // HELPERS - use the color cache

    @Nullable
    public static Color getEnumColor(AtomizedEnum inEnum) {
        return convertColorFromArbitraryString(inEnum.getBackgroundColor());
    }

    /**
     * Any name not marked dark, including unknown names and RGB strings, gets black.
     */
    public static Color getSuitableForegroundColor(String inBackgroundColorName) {
        if (DARK_COLORS.contains(inBackgroundColorName)) {
            return Color.white;
        } else {
            return Color.black;
        }
    }
    // ---------------------------------------

    private static void addColorMapping(@NotNull String inColorName, int inRgbValue, boolean inIsDark) {
        // The int is taken as packed RGB with full opacity.
        Color color = new Color(inRgbValue);
        ALL_COLORS.put(inColorName, color);
        if (inIsDark) {
            DARK_COLORS.add(inColorName);
        }
    }

    /**
     * These fields are declared before the static block, so they are initialised by the time it
     * fills them.
     */
    private static final Map<String, Color> ALL_COLORS = new HashMap<String, Color>(COLORS.length);
    private static final Set<String> DARK_COLORS = new HashSet<String>();

    static {
        for (Object[] color :COLORS) {
            // Each COLORS entry is {name, packed RGB Integer, dark flag}; a repeated name
            // overwrites the earlier colour.
            addColorMapping((String)color[0], (Integer) color[1], (Boolean) color[2]);
        }
    }

}

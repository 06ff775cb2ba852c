package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.presentation.color.BaseColorHelper;
import com.talbero.framework.util.AtomizedEnum;
import com.solvozo.base.application.util.Color;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class ColorHelper extends BaseColorHelper {

  private ColorHelper() {
  }


  /**
   * Converts an arbitrary string into a color.  This either interprets the color string as a standard color name (like "red")
   * and returns the matching color or interprets it as a string of numbers, delimited by commas or spaces, and returns
   * the correpsonding RGB color.  If the string matches neither form, null is returned.
   * @param inString - string with a color representation
   * @return the matching color or null if not a color
   */
  @Nullable
  public static Color convertColorFromArbitraryString(String inString) {
    // Names are tried first, so a string that is both a name and an RGB list resolves as the name.
    Color ulcColor = convertColorFromName(inString);
    if (ulcColor != null) {
      return ulcColor;
    }
    ulcColor = convertColorFromRGBString(inString);
    if (ulcColor != null) {
      return ulcColor;
    }
    return null;
  }

  /**
   * Return the color associated with the given AtomizedEnum in the form of
   * a ULC Color, if possible, or null if not.
   *
   * @param inEnum the AtomizedEnum
   * @return the ULC Color
   */
  @Nullable
  public static Color getEnumColor(AtomizedEnum inEnum) {
    // Resolves the enum's background color string, as a name or an RGB list.
    return convertColorFromArbitraryString(inEnum.getBackgroundColor());
  }


  /**
   * Converts a name of a color, such as "red" into the correpsonding ULC color.
   * @param inName - name of color, such as red
   * @return - correspnding color or null if invalid name;
   */
  public static Color convertColorFromName(String inName) {
    // Exact, case-sensitive key lookup; an unknown name gives null.
    return ALL_COLORS.get(inName);
  }

  @Nullable
  public static Color convertColorFromRGBString(String inCommaSeparatedRGB) {
    if (StringUtils.isBlank(inCommaSeparatedRGB)) {
      return null;
    }
    // Spaces and commas both separate, and runs of them collapse. "255, 128,0" gives three parts
    // and Color(255,128,0), and a fourth part is alpha. Other counts give null, and so do three or
    // four parts that are not all integers.
    String[] colorComponents = StringUtils.split(inCommaSeparatedRGB, " ,");
    try {
    if (colorComponents.length == 3) {
      int r = Integer.parseInt(colorComponents[0]);
      int g = Integer.parseInt(colorComponents[1]);
      int b = Integer.parseInt(colorComponents[2]);
      Color color = new Color(r,g,b);
      return color;
    } else if (colorComponents.length == 4) {
      int r = Integer.parseInt(colorComponents[0]);
      int g = Integer.parseInt(colorComponents[1]);
      int b = Integer.parseInt(colorComponents[2]);
      int a = Integer.parseInt(colorComponents[3]);
      Color color = new Color(r,g,b,a);
      return color;

    }
    } catch (NumberFormatException e) {
      return null;
    }
    return null;
  }

  /**
   * Converts an awt Color into a ulc Color.
   */
  public static Color convertColorFromAwt(java.awt.Color inAwtColor) {
     return new Color(inAwtColor.getRed(), inAwtColor.getGreen(), inAwtColor.getBlue(), inAwtColor.getAlpha());
  }

  /**
   * Return the "suitable" ULC Color value to use as a foreground color for the
   * given background color name, which is expected to be a classic HTML
   * color name.
   *
   * @param inBackgroundColorName the background color name
   * @return Color.white for the dark colors in DARK_COLORS.  Color.black otherwise
   */
  public static Color getSuitableForegroundColor(String inBackgroundColorName) {
    // Exact, case-sensitive name match.
    if (DARK_COLORS.contains(inBackgroundColorName)) {
      return Color.white;
    }
    else {
      return Color.black;
    }
  }

  /**
   * Register a mapping between the given color name and the
   * given RGB Value int into ALL_COLORS.  If inIsDark is true,
   * include inColorName in DARK_COLORS.
   *
   * @param inColorName the color name
   * @param inRgbValue the RGB value encoded with 8 bits each for the red, green and blue components.
   * @param inIsDark if true, consider the color as dark (in order to provide a suitable foreground color)
   */
  private static void addColorMapping(String inColorName, int inRgbValue, boolean inIsDark) {
    // Bits 16-23, 8-15 and 0-7 give red, green and blue, and higher bits are ignored. For example,
    // 0xFF8000 gives 255, 128, 0.
    int red = (inRgbValue >> 16) & 0xFF;
    int green = (inRgbValue >> 8) & 0xFF;
    int blue = inRgbValue & 0xFF;
    Color color = new Color(red, green, blue);
    ALL_COLORS.put(inColorName, color);

    if (inIsDark) {
      DARK_COLORS.add(inColorName);
    }
  }

  /** Static maps of color names to ULC colors and the set of "dark" colors */
  private static final Map<String, Color> ALL_COLORS = new HashMap(COLORS.length);
  private static final Set<String> DARK_COLORS = new HashSet();

  static {
    // Static initializers run in textual order, so this loop must stay below the two maps it
    // fills. Each COLORS entry is a name, an RGB int and a dark flag.
    for (Object[] color : COLORS) {
      addColorMapping((String)color[0], (Integer)color[1], (Boolean)color[2]);
    }
  }
}

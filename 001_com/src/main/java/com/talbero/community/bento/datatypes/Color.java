/*
 * Represents an immutable RGBA color whose four components are clamped to 0..255 when it is built,
 * with a four-byte binary form and a parser for CSS color text. cssColor trims its input and picks
 * a parser by prefix: hex, rgb(...) or a color name. Each parser returns opaque black (new
 * Color()) when the text does not fit its format. The stream constructor and writeDataToStream use
 * the same red, green, blue, alpha byte order, so a written color reads back equal. equals and
 * hashCode compare all four components.
 */
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Color in RGB-space with opacity (alpha channel). Note that color components are coerced to 0..255.
 */
public class Color implements Serializable {

  /**
   * The named constants are opaque, since the three-argument constructor sets alpha to 255. They
   * are the same instances cssNamedColor returns, and because every field is final, sharing them
   * lets no caller change another's color.
   */
  public static final Color CSS_AQUA = new Color(0x00, 0xFF, 0xFF);
  public static final Color CSS_BLACK = new Color(0x00, 0x00, 0x00);
  public static final Color CSS_BLUE = new Color(0x00, 0x00, 0xFF);
  public static final Color CSS_FUCHSIA = new Color(0xFF, 0x00, 0xFF);
  public static final Color CSS_GREEN = new Color(0x00, 0x80, 0x00);
  public static final Color CSS_GRAY = new Color(0x80, 0x80, 0x80);
  public static final Color CSS_LIME = new Color(0x00, 0xFF, 0x00);
  public static final Color CSS_MAROON = new Color(0x80, 0x00, 0x00);
  public static final Color CSS_NAVY = new Color(0x00, 0x00, 0x80);
  public static final Color CSS_OLIVE = new Color(0x80, 0x80, 0x00);
  public static final Color CSS_ORANGE = new Color(0xFF, 0xA5, 0x00);
  public static final Color CSS_PURPLE = new Color(0x80, 0x00, 0x80);
  public static final Color CSS_RED = new Color(0xFF, 0x00, 0x00);
  public static final Color CSS_SILVER = new Color(0xC0, 0xC0, 0xC0);
  public static final Color CSS_TEAL = new Color(0x00, 0x80, 0x80);
  public static final Color CSS_WHITE = new Color(0xFF, 0xFF, 0xFF);
  public static final Color CSS_YELLOW = new Color(0xFF, 0xFF, 0x00);

  /**
   * A leading '#' goes to hex parsing, and text that both starts with "rgb(" and ends with ")"
   * goes to component parsing. Everything else is looked up as a name. Text that is not recognized
   * gives opaque black rather than null, but a non-integer part inside rgb(...) throws
   * NumberFormatException. Example: "  rgb(128,0,0) " trims to "rgb(128,0,0)" and yields maroon.
   */
  @NotNull public static Color cssColor(@NotNull String inCssColor) {
    String cssColor = inCssColor.trim();
    if (cssColor.startsWith("#")) {
      return cssHexColor(cssColor);
    }
    else if (cssColor.startsWith("rgb(") && cssColor.endsWith(")")) {
      return cssRgbColor(cssColor);
    }
    else {
      return cssNamedColor(cssColor);
    }
  }

  /**
   * Black with alpha 255, fully opaque. Every parser also returns this color when it fails.
   */
  public Color() {
    this._red = DEFAULT_COLOR_COMPONENT_VALUE;
    this._green = DEFAULT_COLOR_COMPONENT_VALUE;
    this._blue = DEFAULT_COLOR_COMPONENT_VALUE;
    this._alpha = DEFAULT_ALPHA_COMPONENT_VALUE;
  }

  /**
   * Each component is clamped on its own, so new Color(-5, 300, 10, 42) stores 0, 255, 10, 42.
   */
  public Color(final int inRed, final int inGreen, final int inBlue, final int inAlpha) {
    this._red = constrain(inRed);
    this._green = constrain(inGreen);
    this._blue = constrain(inBlue);
    this._alpha = constrain(inAlpha);
  }

  public Color(final int inRed, final int inGreen, final int inBlue) {
    this(inRed, inGreen, inBlue, DEFAULT_ALPHA_COMPONENT_VALUE);
  }

  /**
   * Java evaluates arguments left to right, so the four bytes are read as red, green, blue, alpha,
   * the order writeDataToStream writes. readUnsignedByte yields 0..255, so clamping never alters a
   * value read here.
   */
  public Color(@NotNull DataInput inStream) throws IOException {
    this(inStream.readUnsignedByte(), inStream.readUnsignedByte(), inStream.readUnsignedByte(), inStream.readUnsignedByte());
  }

  /**
   * Gives "{r,g,b,a}" in decimal, e.g. "{128,0,0,255}" for maroon.
   */
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append('{');
    b.append(_red);
    b.append(',');
    b.append(_green);
    b.append(',');
    b.append(_blue);
    b.append(',');
    b.append(_alpha);
    b.append('}');
    return (b.toString());
  }

  /**
   * writeByte keeps only the low eight bits, and components are already within 0..255, so nothing
   * is lost. A stored 255 comes back as 255 through readUnsignedByte.
   */
  public void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeByte(this._red);
    inOutputStream.writeByte(this._green);
    inOutputStream.writeByte(this._blue);
    inOutputStream.writeByte(this._alpha);
  }

  /**
   * One byte per component, matching what writeDataToStream writes.
   */
  public int getBinaryLength() {
    return (4);
  }

  public int getRed() {
    return _red;
  }

  public int getGreen() {
    return _green;
  }

  public int getBlue() {
    return _blue;
  }

  public int getAlpha() {
    return _alpha;
  }

  /**
   * Clamps into 0..255 instead of rejecting out-of-range input: -1 becomes 0 and 256 becomes 255.
   */
  protected static int constrain(final int inValue) {
    if (inValue < 0) {
      return 0;
    }
    else if (inValue > 255) {
      return 255;
    }
    else {
      return inValue;
    }
  }

  protected static boolean isHex(char inChar) {
    return (inChar >= '0' && inChar <= '9') || (inChar >= 'A' && inChar <= 'F') || (inChar >= 'a' && inChar <= 'f');
  }

  /**
   * Upper and lower case give the same value: 'c' gives 10 + ('c' - 'a') = 12. A character that is
   * not hex maps to 0, which is why the hex parser checks isHex first.
   */
  protected static byte hexCharToNibble(char inHexChar) {
    if (inHexChar >= '0' && inHexChar <= '9') {
      return (byte) (inHexChar - (byte) '0');
    }
    else if (inHexChar >= 'A' && inHexChar <= 'F') {
      return (byte) (10 + inHexChar - (byte) 'A');
    }
    else if (inHexChar >= 'a' && inHexChar <= 'f') {
      return (byte) (10 + inHexChar - (byte) 'a');
    }
    else {
      return (byte) 0;
    }
  }

  /**
   * The first character becomes the high nibble: ('7','F') gives 7 << 4 | 15 = 127.
   */
  protected static int hexCharsToInt(final char inHighNibbleChar, final char inLowNibbleChar) {
    byte highNibble = hexCharToNibble(inHighNibbleChar);
    byte lowNibble = hexCharToNibble(inLowNibbleChar);
    return (((highNibble << 4) | lowNibble));
  }

  /**
   * Only lengths 4 ("#rgb") and 7 ("#rrggbb") are parsed, and character 0 is skipped as the '#'
   * cssColor already checked. In the short form each digit is doubled: "#abc" gives 0xAA, 0xBB,
   * 0xCC, which is 170, 187, 204. Any other length, or any non-hex digit, gives default black.
   * Alpha is always 255.
   */
  @NotNull private static Color cssHexColor(@NotNull String inHexColorString) {
    String colorText = inHexColorString.trim();
    if (colorText.length() == 4) {
      boolean valid = isHex(colorText.charAt(1)) && isHex(colorText.charAt(2))&& isHex(colorText.charAt(3));
      if (valid) {
        int r = hexCharsToInt(colorText.charAt(1), colorText.charAt(1));
        int g = hexCharsToInt(colorText.charAt(2), colorText.charAt(2));
        int b = hexCharsToInt(colorText.charAt(3), colorText.charAt(3));
        return (new Color(r, g, b));
      }
    }
    else if (colorText.length() == 7) {
      boolean valid = isHex(colorText.charAt(1)) && isHex(colorText.charAt(2)) && isHex(colorText.charAt(3)) &&isHex(colorText.charAt(4)) && isHex(colorText.charAt(5)) && isHex(colorText.charAt(6));
      if (valid) {
        int r = hexCharsToInt(colorText.charAt(1), colorText.charAt(2));
        int g = hexCharsToInt(colorText.charAt(3), colorText.charAt(4));
        int b = hexCharsToInt(colorText.charAt(5), colorText.charAt(6));
        return (new Color(r, g, b));
      }
    }
    //
    // If we get here we failed, so return a default.
    //
    return (new Color());
  }

  /**
   * Drops the four-character "rgb(" prefix and the final ")". For "128,0,0", redEnd is 3 and
   * greenEnd is 5, with no third comma, so the parts are "128", "0" and "0". Parts are trimmed,
   * parsed and then clamped, so "300" becomes 255. A part that is not an integer throws
   * NumberFormatException from Integer.parseInt.
   */
  @NotNull private static Color cssRgbColor(@NotNull String inRgbColorString) throws NumberFormatException {
    String colorText = inRgbColorString.substring(4, inRgbColorString.length() - 1);
    int redStart = 0;
    int redEnd = colorText.indexOf(',');
    int greenStart = redEnd + 1;
    int greenEnd = colorText.indexOf(',', greenStart);
    int blueStart = greenEnd + 1;
    int blueEnd = colorText.indexOf(',', blueStart);
    // Needs exactly two commas with text before the first. greenStart < greenEnd fails when the
    // second comma is missing (greenEnd is -1) or directly follows the first. blueEnd == -1
    // rejects a fourth value.
    if ((0 < redEnd) && (redEnd < greenStart) && (greenStart < greenEnd) && (greenEnd < blueStart) && (blueEnd == -1)) {
      String redValue = colorText.substring(0, redEnd).trim();
      String greenValue = colorText.substring(greenStart, greenEnd).trim();
      String blueValue = colorText.substring(blueStart).trim();
      // A part that is only spaces trims to empty, which gives default black instead of a parse
      // error.
      if ((redValue.length() > 0) && (greenValue.length() > 0) && (blueValue.length() > 0)) {
        int r = Integer.parseInt(redValue);
        int g = Integer.parseInt(greenValue);
        int b = Integer.parseInt(blueValue);
        return (new Color(r, g, b));
      }
    }
    //
    // If we get here we failed, so return a default.
    //
    return (new Color());
  }

  /**
   * Matching is exact and case-sensitive, so "Red" or "RED" falls through to default black.
   */
  @NotNull private static Color cssNamedColor(@NotNull String inNamedColorString) {
    if ("aqua".equals(inNamedColorString)) {
      return CSS_AQUA;
    }
    else if ("black".equals(inNamedColorString)) {
      return CSS_BLACK;
    }
    else if ("blue".equals(inNamedColorString)) {
      return CSS_BLUE;
    }
    else if ("fuchsia".equals(inNamedColorString)) {
      return CSS_FUCHSIA;
    }
    else if ("green".equals(inNamedColorString)) {
      return CSS_GREEN;
    }
    else if ("gray".equals(inNamedColorString)) {
      return CSS_GRAY;
    }
    else if ("lime".equals(inNamedColorString)) {
      return CSS_LIME;
    }
    else if ("maroon".equals(inNamedColorString)) {
      return CSS_MAROON;
    }
    else if ("navy".equals(inNamedColorString)) {
      return CSS_NAVY;
    }
    else if ("olive".equals(inNamedColorString)) {
      return CSS_OLIVE;
    }
    else if ("orange".equals(inNamedColorString)) {
      return CSS_ORANGE;
    }
    else if ("purple".equals(inNamedColorString)) {
      return CSS_PURPLE;
    }
    else if ("red".equals(inNamedColorString)) {
      return CSS_RED;
    }
    else if ("silver".equals(inNamedColorString)) {
      return CSS_SILVER;
    }
    else if ("teal".equals(inNamedColorString)) {
      return CSS_TEAL;
    }
    else if ("white".equals(inNamedColorString)) {
      return CSS_WHITE;
    }
    else if ("yellow".equals(inNamedColorString)) {
      return CSS_YELLOW;
    }
    else {
      //
      // If we get here we failed, so return a default.
      //
      return (new Color());
    }
  }

  /**
   * The getClass test means a subclass instance never equals a plain Color. All four components,
   * alpha included, must match.
   */
  public boolean equals(@Nullable final Object inObj) {
    if (this == inObj) return true;
    if (inObj == null || getClass() != inObj.getClass()) return false;

    final Color color = (Color) inObj;
    return _red == color._red && _green == color._green && _blue == color._blue && _alpha == color._alpha;
  }

  /**
   * Uses the same four components that equals compares, so equal colors hash alike.
   */
  public int hashCode() {
    int result = _red;
    result = 31 * result + _green;
    result = 31 * result + _blue;
    result = 31 * result + _alpha;
    return result;
  }

  //
  // Members
  //
  private final int _red;
  private final int _green;
  private final int _blue;
  private final int _alpha;

  //
  // Constants
  //
  private static final int MIN_COLOR_COMPONENT_VALUE = 0x00;
  private static final int MAX_COLOR_COMPONENT_VALUE = 0xff;
  /**
   * Used for red, green and blue by the no-argument constructor, which together with the default
   * alpha gives opaque black.
   */
  private static final int DEFAULT_COLOR_COMPONENT_VALUE = 0x00;

  /**
   * Alpha used when none is given, where 255 means fully opaque.
   */
  private static final int DEFAULT_ALPHA_COMPONENT_VALUE = 0xff;

}

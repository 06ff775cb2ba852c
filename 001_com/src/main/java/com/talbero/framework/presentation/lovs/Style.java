package com.talbero.framework.presentation.lovs;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Constructors are private and every instance is a constant below, so styles can be compared with
 * ==.
 */
public final class Style extends org.apache.commons.lang.enums.Enum {

  public static final Style LABEL_ONLY = new Style("LABEL_ONLY");
  public static final Style KEY_LABEL = new Style("KEY_LABEL");
  public static final Style LABEL_PAREN_KEY = new Style("LABEL_PAREN_KEY");
  public static final Style LABEL_DASH_KEY = new Style("LABEL_DASH_KEY");
  public static final Style KEY_PAREN_LABEL = new Style("KEY_PAREN_LABEL");
  public static final Style KEY_DASH_LABEL = new Style("KEY_DASH_LABEL");
  public static final Style LABEL1_PAREN_LABEL2 = new Style("LABEL1_PAREN_LABEL2");
  public static final Style LABEL1_DASH_LABEL2 = new Style("LABEL1_DASH_LABEL2");
  public static final Style KEY_ONLY = new Style("KEY_ONLY");


  /**
   * This is an alias, not a new instance, so getName() returns "LABEL_ONLY".
   */
  public static final Style STYLE_DEFAULT = Style.LABEL_ONLY;

  /**
   * Combines the label and the value into one display string, in the form given by this style.
   */

  public String stylizeLabel(@Nullable String inUserLabel, String inValue) {
    String s;
    if (this == KEY_LABEL) {
      s = inValue + " " + inUserLabel;
    }
    else if (this == LABEL_PAREN_KEY) {
      s = inUserLabel + " (" + inValue + ")";
    }
    else if (this == KEY_PAREN_LABEL) {
      s = inValue + " (" + inUserLabel + ")";
    }
    else if (this == KEY_DASH_LABEL) {
      s = inValue + " - " + inUserLabel;
    }
    else if (this == LABEL_DASH_KEY) {
      s = inUserLabel + " - " + inValue;
    }
    else if (this == LABEL_ONLY) {
      s = inUserLabel;
    }
    else if(this == KEY_ONLY) {
      s = inValue;
    }
    else { //There is no else entry. For now we get this style.
      s = inUserLabel;
    }
    return s;
  }

  /**
   * Combines Label1 and Label2 for the two-label styles; falls back to the single label form
   * when Label2 is empty or the style is not a two-label style.
   */

  public String stylizeLabel(@Nullable String inUserLabel1, @Nullable String inUserLabel2, String inValue) {
    String s;
    if (this == LABEL1_PAREN_LABEL2) {
      if (StringUtils.isNotEmpty(inUserLabel2))
        s = inUserLabel1 + " (" + inUserLabel2 + ")";
      else
        s = stylizeLabel(inUserLabel1, inValue);
    }
    else if (this == LABEL1_DASH_LABEL2) {
      if (StringUtils.isNotEmpty(inUserLabel2))
        s = inUserLabel1 + " - " + inUserLabel2;
      else
        s = stylizeLabel(inUserLabel1, inValue);
    }
    else
      s = stylizeLabel(inUserLabel1, inValue);
    return s;
  }


  private Style(String inName) {
    super(inName);
  }
}

package com.talbero.framework.metafields;

import org.apache.commons.lang.enums.Enum;
import org.jetbrains.annotations.Nullable;

/**
 * The variant of a widget type, e.g. the length of a date format, the style of a list of values or the unit kind of a measurement.
 * The name of each value is the string used for it in the metafield XML; the styles of a list of values are
 * named as their constants, e.g. LOV_SEARCH_POPUP.
 */
public final class GuiWidgetSubtype extends Enum {

  public static final GuiWidgetSubtype SHORT = new GuiWidgetSubtype("short");
  public static final GuiWidgetSubtype MEDIUM = new GuiWidgetSubtype("medium");
  public static final GuiWidgetSubtype LONG = new GuiWidgetSubtype("long");
  public static final GuiWidgetSubtype VERIFIED = new GuiWidgetSubtype("verified");
  public static final GuiWidgetSubtype YEAR_ONLY = new GuiWidgetSubtype("yearOnly");
  public static final GuiWidgetSubtype HOUR_MINUTE = new GuiWidgetSubtype("hourMinute");
  public static final GuiWidgetSubtype HOURMINUTEONLY = new GuiWidgetSubtype("hourMinuteOnly");
  public static final GuiWidgetSubtype HOUR_MINUTE_DEPRECATED = new GuiWidgetSubtype("hourminute");
  public static final GuiWidgetSubtype LOV_SEARCH_POPUP = new GuiWidgetSubtype("LOV_SEARCH_POPUP");
  public static final GuiWidgetSubtype LOV_SINGLE_POPUP = new GuiWidgetSubtype("LOV_SINGLE_POPUP");
  public static final GuiWidgetSubtype LOV_SINGLE_SELECT = new GuiWidgetSubtype("LOV_SINGLE_SELECT");
  public static final GuiWidgetSubtype LOV_RADIOS = new GuiWidgetSubtype("LOV_RADIOS");
  public static final GuiWidgetSubtype LOV_DUAL_LISTBOX = new GuiWidgetSubtype("LOV_DUAL_LISTBOX");
  public static final GuiWidgetSubtype LOV_MULTI_ASSIGNMENT = new GuiWidgetSubtype("LOV_MULTI_ASSIGNMENT");
  public static final GuiWidgetSubtype LOV_MULTI_ASSIGNMENT_SORTED = new GuiWidgetSubtype("LOV_MULTI_ASSIGNMENT_SORTED");
  public static final GuiWidgetSubtype LOV_LOOKUP_MULTI_ASSIGNMENT = new GuiWidgetSubtype("LOV_LOOKUP_MULTI_ASSIGNMENT");
  public static final GuiWidgetSubtype LOV_LOOKUP_MULTI_ASSIGNMENT_SORTED = new GuiWidgetSubtype("LOV_LOOKUP_MULTI_ASSIGNMENT_SORTED");
  public static final GuiWidgetSubtype LENGTH = new GuiWidgetSubtype("length");
  public static final GuiWidgetSubtype MASS = new GuiWidgetSubtype("mass");
  public static final GuiWidgetSubtype TIME = new GuiWidgetSubtype("time");
  public static final GuiWidgetSubtype TEMPERATURE = new GuiWidgetSubtype("temperature");
  public static final GuiWidgetSubtype STORAGE = new GuiWidgetSubtype("storage");
  public static final GuiWidgetSubtype AREA = new GuiWidgetSubtype("area");
  public static final GuiWidgetSubtype VOLUME = new GuiWidgetSubtype("volume");
  public static final GuiWidgetSubtype CHART = new GuiWidgetSubtype("chart");

  private GuiWidgetSubtype(String inName) {
    super(inName);
  }

  /**
   * @param inName the name as written in the metafield XML, e.g. "short"
   * @return the value of that name, or null if there is none
   */
  @Nullable
  public static GuiWidgetSubtype valueOf(@Nullable String inName) {
    return inName == null ? null : (GuiWidgetSubtype) getEnum(GuiWidgetSubtype.class, inName);
  }
}

package com.talbero.framework.metafields;

import org.apache.commons.lang.enums.Enum;
import org.jetbrains.annotations.Nullable;

/**
 * The kind of widget a field is shown and edited with.
 * The name of each value is the string used for it in the metafield XML.
 */
public final class GuiWidgetType extends Enum {

  public static final GuiWidgetType TEXT = new GuiWidgetType("text");
  public static final GuiWidgetType LOV = new GuiWidgetType("lov");
  public static final GuiWidgetType DECIMAL = new GuiWidgetType("decimal");
  public static final GuiWidgetType INTEGER = new GuiWidgetType("integer");
  public static final GuiWidgetType PRICE = new GuiWidgetType("price");
  public static final GuiWidgetType PERCENT = new GuiWidgetType("percent");
  public static final GuiWidgetType DATE = new GuiWidgetType("date");
  public static final GuiWidgetType DATE_TIME = new GuiWidgetType("dateTime");
  public static final GuiWidgetType TIME = new GuiWidgetType("time");
  public static final GuiWidgetType CHECKBOX = new GuiWidgetType("checkbox");
  public static final GuiWidgetType YES_NO = new GuiWidgetType("yesno");
  public static final GuiWidgetType YES_NO_RADIO = new GuiWidgetType("yesNoRadio");
  public static final GuiWidgetType PASSWORD = new GuiWidgetType("password");
  public static final GuiWidgetType TEXT_MEASUREMENT = new GuiWidgetType("textMeasurement");
  public static final GuiWidgetType IMAGE = new GuiWidgetType("image");
  public static final GuiWidgetType CUSTOM = new GuiWidgetType("custom");
  public static final GuiWidgetType CHILD = new GuiWidgetType("child");
  public static final GuiWidgetType XML = new GuiWidgetType("xml");
  public static final GuiWidgetType PREDICATE = new GuiWidgetType("predicate");
  public static final GuiWidgetType MOBILE_BUTTON = new GuiWidgetType("mobileButton");
  public static final GuiWidgetType MOBILE_LABEL = new GuiWidgetType("mobileLabel");
  public static final GuiWidgetType MOBILE_LINK = new GuiWidgetType("mobileLink");
  public static final GuiWidgetType MOBILE_LIST = new GuiWidgetType("mobileList");
  public static final GuiWidgetType MOBILE_VALUE_TABLE = new GuiWidgetType("mobileValueTable");
  public static final GuiWidgetType MOBILE_SELECTABLE_AREA = new GuiWidgetType("mobileSelectableArea");

  private GuiWidgetType(String inName) {
    super(inName);
  }

  /**
   * @param inName the name as written in the metafield XML, e.g. "text"
   * @return the value of that name, or null if there is none
   */
  @Nullable
  public static GuiWidgetType valueOf(@Nullable String inName) {
    return inName == null ? null : (GuiWidgetType) getEnum(GuiWidgetType.class, inName);
  }
}

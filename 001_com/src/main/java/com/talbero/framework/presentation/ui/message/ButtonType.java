/*
 * Defines named dialog buttons as commons-lang enum constants, each pairing a property key for its
 * label with an optional icon id. OK and CANCEL carry icons, while YES and NO use the two-argument
 * constructor, so their getIcon returns null.
 */
package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

public final class ButtonType extends org.apache.commons.lang.enums.Enum {

  private final PropertyKey _label;
  private final IconId _icon;

  public ButtonType(String inName, PropertyKey inLabel) {
    this(inName, inLabel, null);
  }

  public ButtonType(String inName, PropertyKey inLabel, IconId inIcon) {
    // The name is registered with the commons-lang Enum, which rejects a second ButtonType created
    // with a name already in use, such as "OK".
    super(inName);
    _label = inLabel;
    _icon = inIcon;
  }

  public PropertyKey getLabel() {
    return _label;
  }

  public IconId getIcon() {
    return _icon;
  }

  public static final ButtonType OK = new ButtonType(
      "OK",
      FrameworkPropertyKeys.LABEL_ACTION_OK,
      FrameworkIcons.OK_16x16_NORMAL);
  public static final ButtonType CANCEL = new ButtonType(
      "CANCEL", 
      FrameworkPropertyKeys.LABEL_ACTION_CANCEL,
      FrameworkIcons.CANCEL_16x16_NORMAL);
  public static final ButtonType YES = new ButtonType("YES", FrameworkPropertyKeys.LABEL_YES);
  public static final ButtonType NO = new ButtonType("NO", FrameworkPropertyKeys.LABEL_NO);

}

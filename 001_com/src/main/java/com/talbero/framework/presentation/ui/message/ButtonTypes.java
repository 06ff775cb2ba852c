/*
 * Names the button sets a dialog can offer, each wrapping an ordered ButtonType array. NONE is
 * empty, four constants hold one button each, and OK_CANCEL, YES_NO and YES_NO_CANCEL list their
 * buttons in the order their names give.
 */
package com.talbero.framework.presentation.ui.message;

public final class ButtonTypes extends org.apache.commons.lang.enums.Enum {

  private final ButtonType[] _buttonTypes;

  public ButtonTypes(String inName, ButtonType inButtonType) {
    super(inName);
    _buttonTypes = new ButtonType[]{inButtonType};
  }

  public ButtonTypes(String inName, ButtonType[] inButtonTypes) {
    super(inName);
    // The caller's array is stored by reference, so changing it afterwards changes this set too.
    _buttonTypes = inButtonTypes;
  }

  public ButtonType[] getButtonTypes() {
    // Returns a shallow copy so callers can't alter the stored array; NONE gives a new empty
    // array.
    return _buttonTypes.clone();
  }

  public static final ButtonTypes NONE = new ButtonTypes("NONE", new ButtonType[0]);
  public static final ButtonTypes OK = new ButtonTypes("OK", ButtonType.OK);
  public static final ButtonTypes CANCEL = new ButtonTypes("CANCEL", ButtonType.CANCEL);
  public static final ButtonTypes YES = new ButtonTypes("YES", ButtonType.YES);
  public static final ButtonTypes NO = new ButtonTypes("NO", ButtonType.NO);
  public static final ButtonTypes OK_CANCEL = new ButtonTypes("OK_CANCEL", new ButtonType[]{ButtonType.OK, ButtonType.CANCEL});
  public static final ButtonTypes YES_NO = new ButtonTypes("YES_NO", new ButtonType[]{ButtonType.YES, ButtonType.NO});
  public static final ButtonTypes YES_NO_CANCEL = new ButtonTypes("YES_NO_CANCEL",
          new ButtonType[]{ButtonType.YES, ButtonType.NO, ButtonType.CANCEL});
}

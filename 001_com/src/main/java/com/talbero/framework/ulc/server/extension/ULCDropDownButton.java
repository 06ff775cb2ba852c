/*
 * Button that adds three pieces of client state: a drop-down popup menu, whether the menu opens to
 * the left, and an offset for opening the menu. Each setter stores what setStateUI returns.
 * uploadStateUI sends all three again against the defaults null, false and 0, which are also the
 * fields' initial values.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IAction;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.util.ULCIcon;

public class ULCDropDownButton extends ULCCarinaButton {

  public ULCDropDownButton() {
    super();
  }

  public ULCDropDownButton(ULCIcon inIcon) {
    super(inIcon);
  }

  public ULCDropDownButton(String inText) {
    super(inText);
  }

  public ULCDropDownButton(String inText, ULCIcon inIcon) {
    super(inText, inIcon);
  }

  public ULCDropDownButton(IAction inAction) {
    super(inAction);
  }

  protected void uploadStateUI() {
    super.uploadStateUI();
    // The previous values given here match the fields' Java defaults, so a button whose setters
    // were never called uploads those same values.
    setStateUI(STATE_DROP_DOWN_MENU, null, _dropDownMenu);
    setStateUI(STATE_OPEN_MENU_TO_LEFT, false, _openMenuToLeft);
    setStateUI(STATE_OPEN_MENU_OFFSET, 0, _openMenuOffset);
  }

  public ULCPopupMenu getDropDownMenu() {
    return _dropDownMenu;
  }

  public void setDropDownMenu(ULCPopupMenu inDropDownMenu) {
    _dropDownMenu = (ULCPopupMenu)setStateUI(STATE_DROP_DOWN_MENU, _dropDownMenu, inDropDownMenu);
  }

  public boolean isOpenMenuToLeft() {
    return _openMenuToLeft;
  }

  public void setOpenMenuToLeft(boolean inOpenMenuToLeft) {
    // setStateUI hands back an Object, so the result is cast to Boolean and unboxed into the
    // field. The arguments are autoboxed on the way in.
    _openMenuToLeft = (Boolean)setStateUI(STATE_OPEN_MENU_TO_LEFT, _openMenuToLeft, inOpenMenuToLeft);
  }

  public int getOpenMenuOffset() {
    return _openMenuOffset;
  }

  public void setOpenMenuOffset(int inOpenMenuOffset) {
    // Same boxing round trip as above, here through Integer.
    _openMenuOffset = (Integer)setStateUI(STATE_OPEN_MENU_OFFSET, _openMenuOffset, inOpenMenuOffset);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIDropDownButton";
  }

  //--- Constants

  private static final String STATE_DROP_DOWN_MENU = "dropDownMenu";
  private static final String STATE_OPEN_MENU_TO_LEFT = "openMenuToLeft";
  private static final String STATE_OPEN_MENU_OFFSET = "openMenuOffset";

  //--- Members

  private ULCPopupMenu _dropDownMenu;
  private boolean _openMenuToLeft;
  private int _openMenuOffset;
}

/*
 * Holds a gadget window's position, size, iconized and maximized flags, and icon position. The int
 * and String constructors set the geometry and place the icon at the window position; the copy
 * constructor and set take all eight values from another view.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.portal.AttributeUtils;

import org.jetbrains.annotations.NotNull;

public class GadgetWndView extends GadgetWndViewHbr
{

  public GadgetWndView() {
  }

  public GadgetWndView(int inLocX, int inLocY, int inWidth, int inHeight) {
    setWndPosX(inLocX);
    setWndPosY(inLocY);
    setWndWidth(inWidth);
    setWndHeight(inHeight);
    // The icon starts at the window position; the iconized and maximized flags are not set here.
    setIconPosX(getWndPosX());
    setIconPosY(getWndPosY());
  }

  public GadgetWndView(String inLocX, String inLocY, String inWidth, String inHeight) {
    // Each string is read through AttributeUtils.getAttributeAsInteger with 0 as the second
    // argument, and the icon is placed as in the int constructor.
    setWndPosX(AttributeUtils.getAttributeAsInteger(inLocX, 0));
    setWndPosY(AttributeUtils.getAttributeAsInteger(inLocY, 0));
    setWndWidth(AttributeUtils.getAttributeAsInteger(inWidth, 0));
    setWndHeight(AttributeUtils.getAttributeAsInteger(inHeight, 0));
    setIconPosX(getWndPosX());
    setIconPosY(getWndPosY());
  }

  /**
   * A null argument throws NullPointerException inside set.
   */
  public  GadgetWndView(@NotNull GadgetWndView inValue) {
    set(inValue);
  }

  /**
   * Final, so the call from the copy constructor cannot reach a subclass override; it copies all
   * eight properties, including the flags and the icon position.
   */
  public final void set(@NotNull GadgetWndView inValue) {
    setWndPosX(inValue.getWndPosX());
    setWndPosY(inValue.getWndPosY());
    setWndWidth(inValue.getWndWidth());
    setWndHeight(inValue.getWndHeight());
    setWndIconized(inValue.isWndIconized());
    setWndMaximized(inValue.isWndMaximized());
    setIconPosX(inValue.getIconPosX());
    setIconPosY(inValue.getIconPosY());
  }
	
}

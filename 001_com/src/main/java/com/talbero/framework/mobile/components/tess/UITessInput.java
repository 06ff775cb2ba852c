/*
 * Input component that adds a size and a focus flag to UIInput, and its renderer type key selects
 * the Tess input renderer. Both extra fields are saved and restored together with the base UIInput
 * state.
 */
package com.talbero.framework.mobile.components.tess;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

public class UITessInput extends UIInput {
  private String _size;
  private Boolean _focused;

  public String getFamily() {
    return "tessInputFamily";
  }

  public String getRendererType() {
    return "tessInputType";
  }

  public String getSize() {
    return _size;
  }

  public void setSize(String inSize) {
    this._size = inSize;
  }

  /**
   * An unset flag reads as FALSE, so callers never receive null.
   */
  public Boolean getFocused() {
    if (_focused == null) {
      return Boolean.FALSE;
    }

    return _focused;
  }

  public void setFocused(Boolean inFocused) {
    this._focused = inFocused;
  }

  public void restoreState(FacesContext inFacesContext, Object inObject) {
    // The array slots must keep the same order as in saveState, which is base state first, then
    // size, then focused.
    Object[] values = (Object[])inObject;
    super.restoreState(inFacesContext, values[0]);
    _size = (String)values[1];
    _focused = (Boolean)values[2];
  }

  public Object saveState(FacesContext inFacesContext) {
    Object[] values = new Object[3];
    values[0] = super.saveState(inFacesContext);
    values[1] = _size;
    values[2] = _focused;
    return values;
  }

}

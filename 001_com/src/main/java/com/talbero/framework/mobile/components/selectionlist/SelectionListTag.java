/*
 * Binds the attributes of a selection list tag to a UISelectionList. The tag stores each attribute
 * as raw text, and setProperties later copies it onto the component. In setProperties, name,
 * listKey and lovKey are evaluated as EL expressions through N4MobileUtil, while displayType is
 * passed through unchanged. The component's children are cleared first and build runs last, so the
 * children are always rebuilt from the values set in the current pass.
 */
package com.talbero.framework.mobile.components.selectionlist;

import com.talbero.framework.mobile.configuration.N4MobileUtil;

import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

public class SelectionListTag extends UIComponentTag {
  /**
   * Each field holds the attribute text exactly as written on the tag, and a null field means the
   * attribute was absent and its setter is skipped.
   */
  private String _name  = null;
  private String _listKey    = null;
  private String _lovKey     = null;
  private String _displayType     = null;

  public SelectionListTag() {
    super();
  }

  /**
   * Must match the component type registered for UISelectionList, because setProperties casts the
   * created component to that class.
   */
  public String getComponentType() {
    return "selectionList";
  }

  public String getRendererType() {
    return "selectionListType";
  }

  protected void setProperties(UIComponent inComponent) {
    super.setProperties(inComponent);

    // Clearing the children before build stops a repeated setProperties call on the same component
    // from adding a second set of children.
    UISelectionList selectionList = (UISelectionList)inComponent;

    // Remove any children
    selectionList.getChildren().clear();

    // Set this component's properties based upon the tag's attribute's values
    if (_name != null) {
      String name = (String)N4MobileUtil.evalELexpression(_name);
      selectionList.setName(name);
    }
    if (_displayType != null) {
      // Unlike the other attributes, displayType is not evaluated as EL, so the literal text
      // reaches the component.
      selectionList.setDisplayType(_displayType);

    }
    if (_listKey != null) {
      // The expression must resolve to a List despite the name listKey, or the cast throws
      // ClassCastException.
      List selectionItems = (List)N4MobileUtil.evalELexpression(_listKey);
      selectionList.setListKey(selectionItems);
    }
    if (_lovKey != null) {
      String lovKey = (String)N4MobileUtil.evalELexpression(_lovKey);
      selectionList.setLovKey(lovKey);
    }

    // build any children as necessary
    selectionList.build();
  }

  public void setName(String inName) {
    this._name = inName;
  }

  public String getName() {
    return _name;
  }

  public void setLovKey(String inLovKey) {
    this._lovKey = inLovKey;
  }

  public String getLovKey() {
    return _lovKey;
  }

  public void setListKey(String inListKey) {
    this._listKey = inListKey;
  }

  public String getListKey() {
    return _listKey;
  }

  public void setDisplayType(String inDisplayType) {
    this._displayType = inDisplayType;
  }

  public String getDisplayType() {
    return _displayType;
  }
}

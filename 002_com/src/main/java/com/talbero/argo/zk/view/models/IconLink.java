/*
 * A mutable holder that pairs a display label with a link target and an icon string. The
 * three-argument constructor sets all three at once, while the no-argument constructor and the
 * setters allow bean-style filling.
 */
package com.talbero.argo.zk.view.models;

public class IconLink {
  public IconLink() {
    // Default Constructor
  }

  public IconLink(String inLabel, String inHref, String inIcon) {
    _label = inLabel;
    _href = inHref;
    _icon = inIcon;
  }

  public String getLabel() {
    return _label;
  }

  public void setLabel(String inLabel) {
    _label = inLabel;
  }

  public String getHref() {
    return _href;
  }

  public void setHref(String inHref) {
    _href = inHref;
  }

  public String getIcon() {
    return _icon;
  }

  public void setIcon(String inIcon) {
    _icon = inIcon;
  }

  private String _label;
  private String _href;
  private String _icon;
}

/*
 * A horizontal box that shows a metafield value as text next to an icon button linking to that
 * same value in a new browser window. newInstance builds both children and attaches the button
 * first, so the icon appears before the text.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Toolbarbutton;

/**
 * Shows a metafield value together with an icon that links to that value in a new window.
 */
public class ZLabelLinkComponent extends Hbox {

  /**
   * With a null initial value, the text is empty and the button has no link. Otherwise the value's
   * string form is used both as the text and as the link target.
   */
  public static ZLabelLinkComponent newInstance(@NotNull MetafieldId inMetafieldId, @Nullable Object inInitalValue) {
    ZLabelLinkComponent zllc = new ZLabelLinkComponent();
    zllc.setZViewField(new ZViewField());
    zllc.setMetafieldId(inMetafieldId.getFieldId());
    zllc.setId(inMetafieldId.getFieldId());
    String cellValue = null;
    if (inInitalValue != null) {
      cellValue = inInitalValue.toString();
    }
    zllc.getZViewField().setValue(cellValue);
    // The button has an empty label and shows only the inspect icon.
    zllc.setToolbarbutton(new Toolbarbutton("", FrameworkIcons.INSPECT_16x16_NORMAL.getName()));
    zllc.getToolbarbutton().setTarget("_blank");
    if (inInitalValue != null) {
      zllc.getToolbarbutton().setHref(String.valueOf(inInitalValue));
    }
    // The order in which the children are attached sets their order in the box, with the icon
    // first.
    zllc.getToolbarbutton().setParent(zllc);
    zllc.getZViewField().setParent(zllc);
    return zllc;
  }

  public String getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(String inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  public ZViewField getZViewField() {
    return _zViewField;
  }

  public void setZViewField(ZViewField inZViewField) {
    _zViewField = inZViewField;
  }

  public Toolbarbutton getToolbarbutton() {
    return _toolbarbutton;
  }

  public void setToolbarbutton(Toolbarbutton inToolbarbutton) {
    _toolbarbutton = inToolbarbutton;
  }

  private String _metafieldId;
  private ZViewField _zViewField;
  private Toolbarbutton _toolbarbutton;
  private static final Logger LOGGER = Logger.getLogger(ZLabelLinkComponent.class);
}

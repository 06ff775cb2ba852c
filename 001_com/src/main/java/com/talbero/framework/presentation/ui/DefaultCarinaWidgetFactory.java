/*
 * Chooses the widget class for a field usage: list-of-values fields get CarinaLovWidget, and all
 * other fields get CarinaWidget. A null usage is logged and yields null.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;

import org.apache.log4j.Logger;

public class DefaultCarinaWidgetFactory implements ICarinaWidgetFactory {


  private static final Logger LOGGER = Logger.getLogger(DefaultCarinaWidgetFactory.class);

  /**
   * @param inFieldUsage Field Usage for the widget
   * @return Carina Widget, or null if inFieldUsage is null
   */
  public ICarinaWidget createCarinaWidget(FieldUsage inFieldUsage) {
    ICarinaWidget widget = null;
    if (inFieldUsage != null) {
      GuiWidgetType widgetType = inFieldUsage.getWidgetType();

      // A missing attribute counts as false; only when it is true and the mode is VIEW_ONLY does a
      // list-of-values field get the plain CarinaWidget.
      Boolean isInspectorForm =
          AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("displayViewOnlyValueAsLabel"), false);

      boolean displayViewOnlyAsLabel =
          isInspectorForm && inFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY;

      if (GuiWidgetType.LOV.equals(widgetType) && !displayViewOnlyAsLabel) {
        widget = new CarinaLovWidget(inFieldUsage);
      } else {
        widget = new CarinaWidget(inFieldUsage);
      }
    } else {
      LOGGER.error("inFieldUsage is null");
    }
    return widget;
  }
}

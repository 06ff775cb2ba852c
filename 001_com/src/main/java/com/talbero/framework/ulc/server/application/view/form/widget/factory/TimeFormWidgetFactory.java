/*
 * Builds a time widget for each field usage it is given, passing the usage to the widget unchanged
 * and choosing between no other widget kinds.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.TimeFormWidget;

public class TimeFormWidgetFactory extends AbstractFormWidgetFactory {
  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
    TimeFormWidget formWidget = new TimeFormWidget(inFieldUsage);
    return formWidget;
  }
}

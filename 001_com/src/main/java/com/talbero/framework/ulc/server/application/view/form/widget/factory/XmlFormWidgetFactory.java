/*
 * Builds an XML widget for every field usage it receives, handing the usage straight to the
 * widget's constructor with no choice between widget kinds.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.XmlFormWidget;

public class XmlFormWidgetFactory extends AbstractFormWidgetFactory {
  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
    XmlFormWidget formWidget = new XmlFormWidget(inFieldUsage);
    return formWidget;
  }
}

/*
 * Builds a variform-backed button widget for each field usage, passing the usage to the widget's
 * constructor unchanged.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.VariformBackedButtonFormWidget;

public class VariformBackedButtonFormWidgetFactory extends AbstractFormWidgetFactory {
  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
    return new VariformBackedButtonFormWidget(inFieldUsage);
  }
}

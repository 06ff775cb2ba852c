/*
 * Creates a new FeaturesFormWidget for every field usage it receives, so each field gets its own
 * feature table in the ULC form.
 */
package com.talbero.carina.licenses.ulc.server.application.view.component;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;

public class FeaturesFormWidgetFactory extends AbstractFormWidgetFactory {

  @Override
  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
    FeaturesFormWidget formWidget = new FeaturesFormWidget(inFieldUsage);
    return formWidget;

  }
}

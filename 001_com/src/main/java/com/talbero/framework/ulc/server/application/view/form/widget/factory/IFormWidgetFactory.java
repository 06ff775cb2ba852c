package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

/**
 * Creates the form widget for a field usage.
 */
public interface IFormWidgetFactory {

    IFormWidget createFormWidget(FieldUsage inFieldUsage);
}

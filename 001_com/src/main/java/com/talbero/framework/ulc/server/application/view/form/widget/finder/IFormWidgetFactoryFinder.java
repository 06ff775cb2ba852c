package com.talbero.framework.ulc.server.application.view.form.widget.finder;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;

/**
 * Finds the widget factory that fits a field usage.
 */
public interface IFormWidgetFactoryFinder {

    IFormWidgetFactory findFactory(FieldUsage inFieldUsage);
}

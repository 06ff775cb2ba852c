package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.metafields.FieldUsage;

/**
 * Creates the widgets of a form from their field usages.
 */
public interface ICarinaWidgetFactory {

	ICarinaWidget createCarinaWidget(FieldUsage inFieldUsage);
}

package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.metafields.FieldUsage;

/**
 * Creates the toolkit side of custom widgets.
 */
public interface ICustomAdapterWidgetFactory {

	IAdapterWidget createCustomAdapterWidget(FieldUsage inFieldUsage);
}

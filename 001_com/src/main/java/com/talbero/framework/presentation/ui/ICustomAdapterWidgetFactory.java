package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.metafields.FieldUsage;

public interface ICustomAdapterWidgetFactory {

	IAdapterWidget createCustomAdapterWidget(FieldUsage inFieldUsage);
}

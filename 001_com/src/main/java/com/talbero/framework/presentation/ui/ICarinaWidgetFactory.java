package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.metafields.FieldUsage;

public interface ICarinaWidgetFactory {

	ICarinaWidget createCarinaWidget(FieldUsage inFieldUsage);
}

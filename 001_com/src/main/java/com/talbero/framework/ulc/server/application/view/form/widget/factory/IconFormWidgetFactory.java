/*
 * Builds an IconFormWidget for the field usage; BEAN_ID holds the string identifier
 * "iconFormWidgetFactory".
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IconFormWidget;

public class IconFormWidgetFactory extends AbstractFormWidgetFactory {

	public static final String BEAN_ID = "iconFormWidgetFactory";

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {

		IconFormWidget iconFormWidget = new IconFormWidget(inFieldUsage);
		return iconFormWidget;
	}
}

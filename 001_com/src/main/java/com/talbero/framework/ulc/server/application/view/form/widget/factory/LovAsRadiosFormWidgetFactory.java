/*
 * Builds a LovRadioButtonFormWidget for the field usage; BEAN_ID holds the string identifier
 * "lovAsRadiosFormWidgetFactory".
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LovRadioButtonFormWidget;

public class LovAsRadiosFormWidgetFactory extends AbstractFormWidgetFactory {

	public static final String BEAN_ID = "lovAsRadiosFormWidgetFactory";

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {

		LovRadioButtonFormWidget rv;
		rv = new LovRadioButtonFormWidget(inFieldUsage);
		return rv;
	}
}

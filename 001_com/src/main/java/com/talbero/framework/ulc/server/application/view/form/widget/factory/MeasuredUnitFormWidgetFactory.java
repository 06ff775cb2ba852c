/*
 * Builds a MeasuredUnitFormWidget for each field usage, with no configuration of its own.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.MeasuredUnitFormWidget;

public class MeasuredUnitFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		MeasuredUnitFormWidget rv;
		rv = new MeasuredUnitFormWidget(inFieldUsage);
		return rv;
	}
}

/*
 * Builds a PredicateFormWidget for each field usage, with no configuration of its own.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;

public class PredicateFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		PredicateFormWidget rv;
		rv = new PredicateFormWidget(inFieldUsage);
		return rv;
	}
}

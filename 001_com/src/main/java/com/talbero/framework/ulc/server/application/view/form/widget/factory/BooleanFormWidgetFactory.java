/*
 * Chooses a three-state radio widget for optional predicate-parameter booleans and a plain
 * checkbox for every other boolean field.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.BooleanTriStateRadioWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.CheckBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

public class BooleanFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		AbstractFormWidget rv;
		// Boolean.TRUE.equals yields false for a missing attribute, so both a missing flag and a
		// required field lead to the checkbox.
		if (Boolean.TRUE.equals(inFieldUsage.getAttribute("predicateParameterUsed")) && !inFieldUsage.isRequired()) {
			rv = new BooleanTriStateRadioWidget(inFieldUsage);
		} else {
			rv = new CheckBoxFormWidget(inFieldUsage);
		}
		return rv;
	}
}

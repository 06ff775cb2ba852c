/*
 * Builds a ComboBoxFormWidget and uses the two-argument constructor with false when the usage's
 * nonFormWidget attribute is true.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.ComboBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

public class ComboBoxFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		ComboBoxFormWidget rv;
		// A missing nonFormWidget attribute counts as false, which selects the single-argument
		// constructor.
		boolean nonFormWidget = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("nonFormWidget"), false);
		if (nonFormWidget) {
			rv = new ComboBoxFormWidget(inFieldUsage, false);
		} else {
			rv = new ComboBoxFormWidget(inFieldUsage);
		}

		return rv;
	}
}

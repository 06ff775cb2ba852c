/*
 * Picks a double-entry password widget for the VERIFIED subtype and a single password field for
 * every other subtype.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.DoubleEntryPasswordFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PasswordFormWidget;

public class PasswordFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		IFormWidget rv;
		// The subtype is compared by reference with GuiWidgetSubtype.VERIFIED, so a null subtype
		// gives the single-field widget.
		if (inFieldUsage.getWidgetSubType() == GuiWidgetSubtype.VERIFIED) {

			rv = new DoubleEntryPasswordFormWidget(inFieldUsage);
		} else {
			rv = new PasswordFormWidget(inFieldUsage);
		}
		return rv;
	}
}

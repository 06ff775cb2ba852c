/*
 * Lays out the tax-group-tax form as one untitled panel that lists the tax type field and the
 * notes field, each with its label.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class TaxGroupTaxLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// The field panel's component is returned directly, with no wrapper or title.
		return createTaxPane(inOrderedFormWidgets).getComponent();
	}

	private AbstractLayoutPanel createTaxPane(Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.addFieldAndLabel(BillingField.TAXGRPTAX_TAX_TYPE);
		pane.addFieldAndLabel(BillingField.TAXGRPTAX_NOTES);
		return pane;
	}

}

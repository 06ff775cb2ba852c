/*
 * Lays out the tax rate form as one untitled panel that lists the effective date, rate, facility
 * and notes fields, each with its label, in that order.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class TaxRateLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		return createTaxRatePane(inOrderedFormWidgets).getComponent();
	}

	private AbstractLayoutPanel createTaxRatePane(Map inWidgets) {
		// The order of the addFieldAndLabel calls is the order the fields appear on the form.
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.addFieldAndLabel(BillingField.TAXRATE_EFFECTIVE_DATE);
		pane.addFieldAndLabel(BillingField.TAXRATE_RATE);
		pane.addFieldAndLabel(BillingField.TAXRATE_FACILITY);
		pane.addFieldAndLabel(BillingField.TAXRATE_NOTES);
		return pane;
	}
}

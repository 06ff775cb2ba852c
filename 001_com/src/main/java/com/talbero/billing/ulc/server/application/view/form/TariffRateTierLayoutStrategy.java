/*
 * Lays out the tariff rate tier form as one untitled list of tier fields. The fields are minimum
 * quantity, flat and per-unit amounts, minimum and maximum amounts, the one-invoice-item flag, the
 * quantity divisor, the GL code and the description. The list is wrapped in a component wrapper
 * panel, and that wrapper's component is returned.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Generates the layout for a TariffRateTierForm.
 */
public class TariffRateTierLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		AbstractLayoutPanel lowerPane = createTierPane(inOrderedFormWidgets);
		// The field panel's component is wrapped before it is returned, rather than returned
		// directly.
		ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
		return mainPane.getComponent();
	}

	private AbstractLayoutPanel createTierPane(Map inWidgets) {
		// Fields appear with their labels in the order added. To reorder the tier form, reorder
		// these calls.
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.addFieldAndLabel(BillingField.TIER_MIN_QUANTITY);
		pane.addFieldAndLabel(BillingField.TIER_FLAT_RATE_AMOUNT);
		pane.addFieldAndLabel(BillingField.TIER_AMOUNT_PER_UNIT);
		pane.addFieldAndLabel(BillingField.TIER_MIN_AMOUNT);
		pane.addFieldAndLabel(BillingField.TIER_MAX_AMOUNT);
		pane.addFieldAndLabel(BillingField.TIER_IS_ONE_INVOICE_ITEM);
		pane.addFieldAndLabel(BillingField.TIER_QTY_DIVISOR);
		pane.addFieldAndLabel(BillingField.TIER_GL_CODE);
		pane.addFieldAndLabel(BillingField.TIER_DESCRIPTION);

		return pane;
	}

}

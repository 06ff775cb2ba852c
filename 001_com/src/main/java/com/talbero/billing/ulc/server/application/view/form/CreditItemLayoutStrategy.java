/*
 * Lays out the credit item form as one untitled panel holding only the credit item amount field
 * and its label. safeLayout returns that panel's component directly, with no outer top/bottom
 * panel or tabs around it.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Defines layout strategy for credit item.
 *
 */
public class CreditItemLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		return createCrditItemPane(inOrderedFormWidgets).getComponent();
	}

	private AbstractLayoutPanel createCrditItemPane( Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.addFieldAndLabel(BillingField.CRDITM_AMOUNT);
		return pane;
	}
}

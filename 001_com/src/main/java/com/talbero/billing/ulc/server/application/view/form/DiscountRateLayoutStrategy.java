/*
 * Builds the discount rate form: safeLayout puts five discount-rate fields, each with its label,
 * into one multiple-field panel taken from the given widget map. It then wraps that panel's
 * component in a component-wrapper panel and returns the wrapper's component.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class DiscountRateLayoutStrategy extends NullSafeLayoutStrategy {
	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		AbstractLayoutPanel lowerPane = createDiscountRatePane(inOrderedFormWidgets);
		ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
		return mainPane.getComponent();
	}		
	
	/**
	 * Effective date, rate, amount, currency and notes are added in this call sequence, and all of
	 * them are looked up in the same widget map.
	 */
	private  AbstractLayoutPanel createDiscountRatePane(Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.addFieldAndLabel(BillingField.DISRATE_EFFECTIVE_DATE);
		pane.addFieldAndLabel(BillingField.DISRATE_RATE);
		pane.addFieldAndLabel(BillingField.DISRATE_AMOUNT);
		pane.addFieldAndLabel(BillingField.DISRATE_CURRENCY);
		pane.addFieldAndLabel(BillingField.DISRATE_NOTES);
		return pane;
	}}

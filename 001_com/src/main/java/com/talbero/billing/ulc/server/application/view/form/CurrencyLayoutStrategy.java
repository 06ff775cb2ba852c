/*
 * Lays out the currency form. The top is a titled two-column section with the currency id, symbol,
 * significant digits and description, and the bottom is a single exchange rates tab holding the
 * currency table.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Defines layout strategy for currency.
 *
 */
public class CurrencyLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// Both panes are built from the same widget map before either is attached, then placed top
		// and bottom; the method returns the combined panel's component.
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		AbstractLayoutPanel upperPane = createUpperPane(inOrderedFormWidgets);
		AbstractLayoutPanel lowerPane = createTabPane(inOrderedFormWidgets);

		mainPane.setTopPanel(upperPane);
		mainPane.setBottomPanel(lowerPane);

		return mainPane.getComponent();
    }

	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		// Id and significant digits go in the left column, and symbol and description in the
		// right, in that order.
		TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.CURRENCY_TITLE);
		pane.addLeftFieldAndLabel(BillingField.CURRENCY_ID);
		pane.addRightFieldAndLabel(BillingField.CURRENCY_SYMBOL);
		pane.addLeftFieldAndLabel(BillingField.CURRENCY_SIGNIFICANT_DIGITS);
		pane.addRightFieldAndLabel(BillingField.CURRENCY_DESCRIPTION);
		return pane;
	}

	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.CURRENCY_EXCHANGE_RATES_TITLE, createCurrencyRatePane(inWidgets)));
		return tabPane;
	}

	/**
	 * The currency table widget is placed without a label, so only the tab title names it.
	 */
	private AbstractLayoutPanel createCurrencyRatePane( Map inWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.CURRENCY_TABLE_KEY);
		return pane;
	}


}

/*
 * Lays out the tax type form. A titled top panel holds the tax id, description and GL code. A tab
 * panel below holds one tab with the tax type's tax rates table. Both panels look up their widgets
 * by key in the ordered widget map passed to safeLayout.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class TaxTypeLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// The header fields are placed above the tab panel. Both panes are built from the same
		// widget map.
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.TAX_TYPE_TITLE);
		pane.addFieldAndLabel(BillingField.TAX_ID);
		pane.addFieldAndLabel(BillingField.TAX_DESCRIPTION);
		pane.addFieldAndLabel(BillingField.TAX_GL_CODE);
		return pane;
	}

	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		// The tab panel currently holds one tab, titled with the tax rates property key.
		TabLayoutPanel tabPane = new TabLayoutPanel();

		tabPane.addTab(new TabPanel(BillingPropertyKeys.TAX_RATES_TITLE, createTaxRatePane(inWidgets)));

		return tabPane;
	}

	private AbstractLayoutPanel createTaxRatePane(Map inWidgets) {
		// Tax rates are shown as one table widget, found by its table key and shown without a
		// label.
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.TAX_TAX_RATE_TABLE_KEY);
		return pane;
	}

}

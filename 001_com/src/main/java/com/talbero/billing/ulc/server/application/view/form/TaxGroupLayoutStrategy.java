/*
 * Lays out the tax group form with the tax group id and description in a titled top panel. Below
 * it, a tab panel holds a single tab that shows the table of tax types in the group. Each pane
 * looks up its widgets by key in the ordered widget map passed to safeLayout.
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

public class TaxGroupLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// The header fields go in the top panel and the tab panel below. Both are built from the
		// same widget map.
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.TAX_GROUP_TITLE);
		pane.addFieldAndLabel(BillingField.TAXGRP_ID);
		pane.addFieldAndLabel(BillingField.TAXGRP_DESCRIPTION);
		return pane;
	}

	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		// There is only one tab for now. More tabs would follow it in the order addTab is called.
		TabLayoutPanel tabPane = new TabLayoutPanel();

		tabPane.addTab(new TabPanel(BillingPropertyKeys.TAX_GROUP_TAX_TYPES_TITLE, createTaxGroupTaxPane(inWidgets)));

		return tabPane;
	}

	private AbstractLayoutPanel createTaxGroupTaxPane(Map inWidgets) {
		// The tax-type collection is a single table widget, found by the table key and shown
		// without a label.
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.TAXGRP_TAX_TABLE_KEY);
		return pane;
	}

}

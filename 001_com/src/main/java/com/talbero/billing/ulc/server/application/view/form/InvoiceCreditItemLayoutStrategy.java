/*
 * Lays out the credit item form. A titled upper panel shows the invoice item's description and
 * amount plus the credit amount, and a tab pane below it has one tab holding the credit item taxes
 * table. safeLayout builds the upper panel first and the tab pane second, both from the same
 * widget map, and returns the top/bottom panel's component.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.ILayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class InvoiceCreditItemLayoutStrategy extends NullSafeLayoutStrategy{
	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	private ILayoutPanel createTabPane(Map inOrderedFormWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.CREDIT_ITEM_TAXES_TITLE,createCreditItemTaxesPane(inOrderedFormWidgets)));
		return tabPane;
	}

	/**
	 * The taxes table is the only field of its panel and is set without a label. Its key comes
	 * from BillingGuiMetafield.
	 */
	private ILayoutPanel createCreditItemTaxesPane(Map inOrderedFormWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inOrderedFormWidgets);
		pane.setFieldWithoutLabel(BillingGuiMetafield.CRDITM_TAXES_TABLE_KEY);
		return pane;
	}

	private ILayoutPanel createUpperPane(Map inOrderedFormWidgets) {
		// The first two fields come from BillingCompoundField and the third from BillingField. All
		// three are looked up in the same widget map and added with labels in this order.
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
		pane.setTitle(BillingPropertyKeys.CREDIT_ITEM_TITLE);
		pane.addFieldAndLabel(BillingCompoundField.CRDITM_INV_ITEM_DESCRIPTION);
		pane.addFieldAndLabel(BillingCompoundField.CRDITM_INV_ITEM_AMOUNT);
		pane.addFieldAndLabel(BillingField.CRDITM_AMOUNT);
		return pane;
	}
}

/*
 * Lays out the invoice item form as a titled two-column field section on top and a single tab
 * holding the service event taxes table below. safeLayout builds the upper pane first, then the
 * tab pane, and returns the combined panel's component; both helpers only read from the widget
 * map.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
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
 * Defines layout strategy for create invoice item.
 *
 */
public class CreateInvoiceItemLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	/**
	 * The sixteen fields alternate between the left and right columns in call order, beginning
	 * with billing date on the left and tariff rate on the right.
	 */
	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.INVOICE_ITEM_TITLE);
		pane.addLeftFieldAndLabel(BillingBizMetafield.ITEM_BILLING_DATE);
		pane.addRightFieldAndLabel(BillingField.ITEM_TARIFF_RATE);
		pane.addLeftFieldAndLabel(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT);
		pane.addRightFieldAndLabel(BillingField.ITEM_DESCRIPTION);
		pane.addLeftFieldAndLabel(BillingField.ITEM_FROM_DATE);
		pane.addRightFieldAndLabel(BillingField.ITEM_TO_DATE);
		pane.addLeftFieldAndLabel(BillingField.ITEM_QUANTITY_BILLED);
		pane.addRightFieldAndLabel(BillingField.ITEM_QUANTITY_UNIT);
		pane.addLeftFieldAndLabel(BillingField.ITEM_RATE_BILLED);
		pane.addRightFieldAndLabel(BillingField.ITEM_CUSTOMER_TARIFF_ID);
		pane.addLeftFieldAndLabel(BillingField.ITEM_RATE_MIN_AMOUNT);
		pane.addRightFieldAndLabel(BillingField.ITEM_RATE_MAX_AMOUNT);
		// The currency field is reached through a two-step compound id: first from the item's
		// tariff rate to its rate currency, then to that currency's id. The form therefore shows
		// the id of the currency attached to the item's tariff rate.
		MetafieldId itemCurrency = MetafieldIdFactory.getCompoundMetafieldId(BillingField.ITEM_TARIFF_RATE, BillingField.RATE_CURRENCY);
		pane.addLeftFieldAndLabel(MetafieldIdFactory.getCompoundMetafieldId(itemCurrency,BillingField.CURRENCY_ID));
		pane.addRightFieldAndLabel(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE);
		pane.addLeftFieldAndLabel(BillingField.ITEM_AMOUNT);
		pane.addRightFieldAndLabel(BillingField.ITEM_NOTES);
		return pane;
	}

	/**
	 * Builds one tab, titled with the event tariff taxes key, whose content is the taxes table
	 * placed without a label.
	 */
	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.EVENT_TARIFF_TAXES_TITLE, createTaxPane(inWidgets)));
		return tabPane;
	}

	private AbstractLayoutPanel createTaxPane(Map inWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.ITEM_SERVICE_EVENT_TAXES_TABLE_KEY);
		return pane;
	}	
}

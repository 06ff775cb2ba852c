/*
 * Lays out the credit and open credit forms: a titled single-column list of six credit fields on
 * top and one credit items tab below. The constructor flag is fixed for the instance, and its only
 * effect is to choose which items table key the tab shows.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Defines layout for Create Credit.
 *
 */
public class CreditLayoutStrategy extends NullSafeLayoutStrategy {
    /**
     * Set once at construction and read only by createCreditItemPane.
     */
    private boolean _inIsOpenCredit;
    //Since this class is used for both credit and open credit, it is must to identify whether the form is used for credit or open credit.
    public CreditLayoutStrategy(boolean inIsOpenCredit) {
       _inIsOpenCredit = inIsOpenCredit;
   }
	
	/**
	 * Leaves the flag false, so the tab shows the regular credit items table.
	 */
	public CreditLayoutStrategy() {
    }

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		// Single-column panel whose fields appear in call order, from date first to notes last.
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.CREDIT_TITLE);
		pane.addFieldAndLabel(BillingField.CREDIT_DATE);
		pane.addFieldAndLabel(BillingField.CREDIT_TYPE);
		pane.addFieldAndLabel(BillingField.CREDIT_IS_OPEN_CREDIT);
		pane.addFieldAndLabel(BillingField.CREDIT_CUSTOMER);
		pane.addFieldAndLabel(BillingField.CREDIT_CURRENCY);
		pane.addFieldAndLabel(BillingField.CREDIT_NOTES);
		return pane;
	}

	
	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.CREDIT_ITEM_TITLE, createCreditItemPane(inWidgets)));
		return tabPane;
	}

	/**
	 * Example: new CreditLayoutStrategy(true) puts OPEN_CREDIT_ITEMS_TABLE_KEY in the tab, while
	 * false or the no-argument constructor puts CREDIT_ITEMS_TABLE_KEY. The tab title is the
	 * credit item key in every case.
	 */
	private AbstractLayoutPanel createCreditItemPane(Map inWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		MetafieldId creditItemField = _inIsOpenCredit ? BillingBizMetafield.OPEN_CREDIT_ITEMS_TABLE_KEY : BillingBizMetafield.CREDIT_ITEMS_TABLE_KEY;
		pane.setFieldWithoutLabel(creditItemField);
		return pane;
	} 	
}

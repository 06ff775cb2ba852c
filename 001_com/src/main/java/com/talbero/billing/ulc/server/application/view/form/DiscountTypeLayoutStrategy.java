/*
 * Lays out the discount type form as a top/bottom split. The top holds the discount's identifying
 * fields under a title, and the bottom holds a tab pane whose single tab shows the discount rate
 * table. Both halves are built from the same widget map that safeLayout receives, and only the
 * main pane's component is returned.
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

public class DiscountTypeLayoutStrategy extends NullSafeLayoutStrategy {
	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	/**
	 * Id, description and GL code are added with labels under the discount type title.
	 */
	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.DISCOUNT_TYPE_TITLE);
		pane.addFieldAndLabel(BillingField.DISCOUNT_ID);
		pane.addFieldAndLabel(BillingField.DISCOUNT_DESCRIPTION);
		pane.addFieldAndLabel(BillingField.DISCOUNT_GL_CODE);
		return pane;
	}

	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.DISCOUNT_RATES_TITLE, createDiscountRatePane(inWidgets)));
		return tabPane;
	}

	/**
	 * The rate table is the only field of its panel and is set without a label. Its key comes from
	 * BillingBizMetafield rather than BillingField.
	 */
	private AbstractLayoutPanel createDiscountRatePane(Map inWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.DISCOUNT_DISCOUNT_RATE_TABLE_KEY);
		return pane;
	}
}

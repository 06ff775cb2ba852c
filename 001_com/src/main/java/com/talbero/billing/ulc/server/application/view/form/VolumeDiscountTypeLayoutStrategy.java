/*
 * Lays out the volume discount type form. An upper pane lists the type's id, description,
 * count-by-TEU flag, TEU equivalent for 45 and predicate metafield, each with its label. Below it,
 * a tab pane holds one tab with the type's rule table. All panes read from the widget map passed
 * to safeLayout and leave it unchanged.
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

public class VolumeDiscountTypeLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        final TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
        mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
        // The upper pane is set as the top panel and the tab pane as the bottom panel of one
        // stacked layout.
        mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
        return mainPane.getComponent();
	}


    private AbstractLayoutPanel createUpperPane(Map inWidgets) {
        final MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
        pane.addFieldAndLabel(BillingField.VOLMTYPE_ID);
        pane.addFieldAndLabel(BillingField.VOLMTYPE_DESCRIPTION);
        pane.addFieldAndLabel(BillingField.VOLMTYPE_IS_COUNT_BY_TEU);
        pane.addFieldAndLabel(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45);
        pane.addFieldAndLabel(BillingField.VOLMTYPE_PREDICATE_METAFIELD);
        return pane;
    }


	private AbstractLayoutPanel createTabPane(Map inWidgets) {
        final TabLayoutPanel tabPane = new TabLayoutPanel();
		// One tab, titled from the volume tariff rules property key, wrapping the rule table pane.
		tabPane.addTab(new TabPanel(BillingPropertyKeys.VOLUME_TAIFF_RULES_TITLE, createTariffRulePane(inWidgets)));
		return tabPane;
	}

	private AbstractLayoutPanel createTariffRulePane(Map inWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		// The rule table fills its tab without a label.
		pane.setFieldWithoutLabel(BillingBizMetafield.VOLMTYPE_RULE_TABLE_KEY);
		return pane;
	}

}

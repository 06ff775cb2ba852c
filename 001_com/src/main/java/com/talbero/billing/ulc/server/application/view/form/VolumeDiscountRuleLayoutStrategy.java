/*
 * Lays out the volume discount rule form. The top pane holds the effective date and the notes,
 * each with its label. The bottom pane below it shows the rule DTO widget alone, without a label.
 * Both panes read their widgets from the same map passed to safeLayout, and neither changes it.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class VolumeDiscountRuleLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
        // The top and bottom panes are stacked in one layout, and its component is returned as the
        // form.
        mainPane.setTopPanel(createTopPane(inOrderedFormWidgets));
    	mainPane.setBottomPanel(createBottomPane(inOrderedFormWidgets));
        return mainPane.getComponent();
	}

	private AbstractLayoutPanel createTopPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        pane.addFieldAndLabel(BillingField.VOLMR_EFFECTIVE_DATE);
        pane.addFieldAndLabel(BillingField.VOLMR_NOTES);
		return pane;
	}

	private AbstractLayoutPanel createBottomPane(Map inOrderedFormWidgets) {
		 SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inOrderedFormWidgets);
		 // The rule DTO widget takes the whole bottom pane with no label row.
		 pane.setFieldWithoutLabel(BillingBizMetafield.VOLUME_DISCOUNT_RULE_DTO);
		return pane;
	}
}

/*
 * Lays out the workstation form: a titled group of required hardware fields sits above a tab area
 * whose only tab holds the card-reader table. All panels take their widgets from the map given to
 * safeLayout. Only the outer top/bottom panel is converted to a component.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class WorkstationLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inWidgets) {
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(createTopPanel(inWidgets));
		panel.setBottomPanel(createTabPanel(inWidgets));
		return panel.getComponent();
	}

	/**
	 * Four labelled fields appear under the heading taken from the required-fields property key.
	 */
	private AbstractLayoutPanel createTopPanel(Map inWidgets) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgets);
		panel.setTitle(ArgoPropertyKeys.WORKSTATION_REQUIRED);
		panel.addFieldAndLabel(ArgoField.HW_ID);
		panel.addFieldAndLabel(ArgoField.HW_LOCATION);
		panel.addFieldAndLabel(ArgoField.HWCONSOLE_MAC_ADDRESS);
		panel.addFieldAndLabel(ArgoField.HWCONSOLE_ID_EXTERNAL);
		return panel;
	}

	/**
	 * A tab container is used even though it holds one tab: the card-reader pane, labelled by the
	 * card-reader property key.
	 */
	private AbstractLayoutPanel createTabPanel(Map inWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(ArgoPropertyKeys.CREDIT_CARD_READERS, createCreditCardReadersPane(inWidgets)));
		return tabPane;
	}

	private AbstractLayoutPanel createCreditCardReadersPane(Map inWidgets) {
		// The card-reader table is placed as a single widget without a label, unlike the labelled
		// fields in the top group.
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
		panel.setFieldWithoutLabel(ArgoBizMetafield.WORKSTATION_CARD_READER_TABLE_KEY);
		return panel;
	}
}

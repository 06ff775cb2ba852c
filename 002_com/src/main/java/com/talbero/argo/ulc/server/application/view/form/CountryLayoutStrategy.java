/*
 * Lays out the country form: a top pane of identifying fields above a single tab that holds the
 * country's states table. safeLayout passes the same widget map to each builder, and the layout
 * panels are given field keys to pick their widgets from that map.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ReferenceBizMetafield;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.reference.ReferenceField;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class CountryLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
    panel.setTopPanel(createTopPane(inOrderedFormWidgets));
    panel.setBottomPanel(createTabPane(inOrderedFormWidgets));
    return panel.getComponent();
	}

	/**
	 * Deprecation warnings are suppressed for this method only. All five code and name fields are
	 * stacked in the left column, and nothing is added to the right one.
	 */
	@SuppressWarnings("deprecation")
	private AbstractLayoutPanel createTopPane(Map inWidgets) {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		panel.addLeftFieldAndLabel(ReferenceField.CNTRY_CODE);
		panel.addLeftFieldAndLabel(ReferenceField.CNTRY_NAME);
		panel.addLeftFieldAndLabel(ReferenceField.CNTRY_OFFICIAL_NAME);
		panel.addLeftFieldAndLabel(ReferenceField.CNTRY_ALPHA3_CODE);
		panel.addLeftFieldAndLabel(ReferenceField.CNTRY_NUM3_CODE);
		return panel;
	}

	/**
	 * Only one tab exists, titled with the STATES key; its content comes from createLineAgentPane.
	 */
	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		TabLayoutPanel panel = new TabLayoutPanel();
		panel.addTab(new TabPanel(ArgoPropertyKeys.STATES, createLineAgentPane(inWidgets)));
		return panel;
	}

	/**
	 * Builds the content of the states tab: the state table field alone, set without a label.
	 */
	private AbstractLayoutPanel createLineAgentPane(Map inWidgets) {
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
		panel.setFieldWithoutLabel(ReferenceBizMetafield.CNTRY_STATE_TABLE_KEY);
		return panel;
	}
}

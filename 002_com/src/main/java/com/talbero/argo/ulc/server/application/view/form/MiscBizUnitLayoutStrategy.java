/*
 * Builds the form layout for a miscellaneous business unit from a map of form widgets. safeLayout
 * stacks a titled two-column details panel above a tab pane. The same widget map is handed to
 * every panel, together with the field constants that panel should place. The tab pane holds one
 * tab, whose only content is the agent table widget, shown without a label.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.web.ArgoGuiMetafield;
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
 * The Class MiscBizUnitLayoutStrategy creates the
 * miscellaneous business unit form layout.
 *
 */

@SuppressWarnings("serial")
public class MiscBizUnitLayoutStrategy extends NullSafeLayoutStrategy {

	/**
	 * The details panel goes in the top slot and the tabs in the bottom slot. The method returns
	 * the TopBottomLayoutPanel's component rather than the panel itself, because the method must
	 * return a ULCComponent.
	 */
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
		panel.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return panel.getComponent();
	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createTopPanel(Map inWidgets) {
		// Fields are handed to the panel in call order, each call naming the column it targets:
		// role and identity fields first, then credit, carrier and bank codes, equipment flags,
		// the guarantee limit and the contact details.
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		panel.setTitle(ArgoPropertyKeys.MISC_BIZ_UNIT_TITLE);
		panel.addLeftFieldAndLabel(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
		panel.addRightFieldAndLabel(ArgoRefField.BZU_ID);
		panel.addLeftFieldAndLabel(ArgoRefField.BZU_BIZU);
		panel.addRightFieldAndLabel(ArgoRefField.BZU_NAME);
		panel.addLeftFieldAndLabel(ArgoRefField.BZU_CREDIT_STATUS);
		panel.addRightFieldAndLabel(ArgoRefField.BZU_SCAC);
		panel.addLeftFieldAndLabel(ArgoRefField.BZU_BIC);
		panel.addLeftFieldAndLabel(ArgoRefField.BZU_IS_EQ_OPERATOR);
		panel.addRightFieldAndLabel(ArgoRefField.BZU_IS_EQ_OWNER);
		panel.addLeftFieldAndLabel(ArgoRefField.BZU_PER_UNIT_GUARANTEE_LIMIT);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_EMAIL);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_NAME);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_ADDR1);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_ADDR2);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_ADDR3);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_CITY);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_COUNTRY);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_STATE);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_MAIL_CODE);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_TEL);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_FAX);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_SMS);
		panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_WEBSITE);
		// Notes is added last and spans both columns instead of taking a left or right slot.
		panel.addSpanBothColumnsFieldAndLabel(ArgoRefField.BZU_NOTES);

		return panel;
	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		TabLayoutPanel panel = new TabLayoutPanel();
		// Only one tab is added: the agent title key names it and the single-field agent pane
		// fills it.
		panel.addTab(new TabPanel(ArgoPropertyKeys.AGENT_TITLE, createLineAgentPane(inWidgets)));
		return panel;

	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createLineAgentPane(Map inWidgets) {
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
		panel.setFieldWithoutLabel(ArgoBizMetafield.REP_AGENT_TABLE_KEY);
		return panel;
	}
}

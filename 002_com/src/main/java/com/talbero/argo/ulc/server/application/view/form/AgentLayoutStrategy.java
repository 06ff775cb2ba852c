/*
 * Lays out the agent form as a top-bottom panel. The top is a titled two-column grid of agent,
 * business-unit and contact fields. Below it is a tab pane with a single tab for the companies the
 * agent represents. Both panes take their widgets from the same widget map passed to safeLayout,
 * and each pane picks its fields by id.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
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
 * Agent Layout Strategy Class
 */
public class AgentLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * {@inheritDoc}
     */
	protected ULCComponent safeLayout(@SuppressWarnings("rawtypes") Map inOrderedFormWidgets) {
		// Stacks the field grid above the tab pane and returns the combined component; both pieces
		// are built from the one widget map.
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(createTopPane(inOrderedFormWidgets));
		panel.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return panel.getComponent();
	}

    private AbstractLayoutPanel createTopPane(@SuppressWarnings("rawtypes") Map inWidgets) {
        TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
        panel.setTitle(ArgoPropertyKeys.AGENT_TITLE);

        // The calls alternate left then right, so the fields sit side by side in pairs; the ids
        // come from both ArgoRefField and ArgoCompoundField.
        panel.addLeftFieldAndLabel(ArgoRefField.BZU_ID);
        panel.addRightFieldAndLabel(ArgoRefField.BZU_BIZU);

        panel.addLeftFieldAndLabel(ArgoRefField.BZU_NAME);
        panel.addRightFieldAndLabel(ArgoRefField.BZU_CREDIT_STATUS);

        panel.addLeftFieldAndLabel(ArgoRefField.BZU_SCAC);
        panel.addRightFieldAndLabel(ArgoRefField.BZU_BIC);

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

        // The alias id has no right-hand partner, and the notes field then takes the full width
        // beneath it.
        panel.addLeftFieldAndLabel(ArgoRefField.AGENT_ALIAS_ID);

        panel.addSpanBothColumnsFieldAndLabel(ArgoRefField.BZU_NOTES);

        return panel;
    }

    private AbstractLayoutPanel createTabPane(@SuppressWarnings("rawtypes") Map inWidgets) {
        TabLayoutPanel panel = new TabLayoutPanel();
        // Only one tab is added, titled by the companies-represented key, and it holds the
        // line-agent pane.
        panel.addTab(new TabPanel(ArgoPropertyKeys.COMPANIES_REPRESENTED, createLineAgentPane(inWidgets)));
        return panel;
    }

    private AbstractLayoutPanel createLineAgentPane(@SuppressWarnings("rawtypes") Map inWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
        // The representation table is placed on its own without a label, as the only field in the
        // tab.
        panel.setFieldWithoutLabel(ArgoBizMetafield.AGENTREP_TABLE_KEY);
        return panel;
    }

}

/*
 * Lays out the business unit form as a top/bottom panel. The top half is a titled two-column grid
 * of unit and contact fields. The bottom half is a tab pane with a single agent tab that holds the
 * agent table. Both halves read their widgets from the same ordered widget map passed to
 * safeLayout, which is the hook NullSafeLayoutStrategy calls.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class AllBizUnitLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * The raw Map type is why the unchecked warning is suppressed. The returned value is the
     * underlying ULC component of the combined panel, not the panel wrapper.
     */
    @SuppressWarnings("unchecked") protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPane(inOrderedFormWidgets));

        return panel.getComponent();
    }

    @SuppressWarnings("unchecked") private AbstractLayoutPanel createTopPanel(Map inWidgets) {
        // The two-column panel looks up each added field's widget in inWidgets.
        TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
        panel.setTitle(BillingPropertyKeys.ALL_BIZU_TITLE);
        // Eighteen fields are added, alternating left and right and starting on the left, nine per
        // column. The first is the GUI role field, the next six are reference fields for the unit,
        // and the last eleven are compound contact fields.
        panel.addLeftFieldAndLabel(ArgoGuiMetafield.BZU_ROLE);
        panel.addRightFieldAndLabel(ArgoRefField.BZU_ID);
        panel.addLeftFieldAndLabel(ArgoRefField.BZU_BIZU);
        panel.addRightFieldAndLabel(ArgoRefField.BZU_NAME);
        panel.addLeftFieldAndLabel(ArgoRefField.BZU_CREDIT_STATUS);
        panel.addRightFieldAndLabel(ArgoRefField.BZU_SCAC);
        panel.addLeftFieldAndLabel(ArgoRefField.BZU_BIC);
        panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_NAME);
        panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_ADDR1);
        panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_ADDR2);
        panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_CITY);
        panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_COUNTRY);
        panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_STATE);
        panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_MAIL_CODE);
        panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_TEL);
        panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_FAX);
        panel.addLeftFieldAndLabel(ArgoCompoundField.BZU_CT_SMS);
        panel.addRightFieldAndLabel(ArgoCompoundField.BZU_CT_WEBSITE);

        return panel;
    }

    @SuppressWarnings("unchecked") private AbstractLayoutPanel createTabPane(Map inWidgets) {
        TabLayoutPanel panel = new TabLayoutPanel();
        // The pane has exactly one tab, titled from AGENT_TITLE.
        panel.addTab(new TabPanel(ArgoPropertyKeys.AGENT_TITLE, createLineAgentPane(inWidgets)));
        return panel;
    }

    @SuppressWarnings("unchecked") private AbstractLayoutPanel createLineAgentPane(Map inWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
        // The agent table field is placed without a label.
        panel.setFieldWithoutLabel(ArgoBizMetafield.REP_AGENT_TABLE_KEY);

        return panel;
    }
}

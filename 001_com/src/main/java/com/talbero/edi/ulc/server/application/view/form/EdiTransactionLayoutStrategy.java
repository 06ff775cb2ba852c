/*
 * Lays out the EDI transaction form as a top panel and a bottom panel, both built from the same
 * widget map. The top panel lists the sequence, control number, set number and status fields with
 * labels, followed by the document field without a label. The bottom panel holds a single tab,
 * titled by the EXCEPTIONS key, that shows only the transaction error table.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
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
 * Layout strategy for EDI transaction forms: field panel on top, tabs below.
 */
public class EdiTransactionLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * {@inheritDoc}
     */
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        // Both halves read their widgets from the one map passed in, and only the combined
        // component is returned to the caller.
        TopBottomLayoutPanel topBottomPanel = new TopBottomLayoutPanel();

        topBottomPanel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        topBottomPanel.setBottomPanel(createTabPanel(inOrderedFormWidgets));

        return topBottomPanel.getComponent();
    }

    /**
     * Creates the top panel for EdiTransactionLayout
     */
    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        // Fields appear in the order they are added, so the document field, added last, sits below
        // the labelled fields.
        topPanel.addFieldAndLabel(EdiField.EDITRAN_SEQ_WITHIN_BATCH);
        topPanel.addFieldAndLabel(EdiField.EDITRAN_SEQ_WITHIN_INTERCHANGE);
        topPanel.addFieldAndLabel(EdiField.EDITRAN_CONTROL_NBR);
        topPanel.addFieldAndLabel(EdiField.EDITRAN_SET_NBR);
        topPanel.addFieldAndLabel(EdiField.EDITRAN_STATUS);
        topPanel.addFieldWithoutLabel(EdiField.EDITRAN_DOC);
        return topPanel;
    }

    /**
     * Create bottom panel with tabs for EdiTransactionLayout
     *
     * @param inWidgetMap tab data
     * @return bottom panel
     */
    private AbstractLayoutPanel createTabPanel(final Map inWidgetMap) {
        TabLayoutPanel bottomPanel = new TabLayoutPanel();

        // Only one tab is added, and it wraps the error pane built from the same widget map.
        bottomPanel.addTab(new TabPanel(ArgoPropertyKeys.EXCEPTIONS, createErrorPane(inWidgetMap)));

        return bottomPanel;
    }

    private AbstractLayoutPanel createErrorPane(final Map inWidgets) {
        SingleFieldLayoutPanel errPane = new SingleFieldLayoutPanel(inWidgets);
        // The error table fills the pane on its own, with no label.
        errPane.setFieldWithoutLabel(EdiBizMetafield.EDI_TRANSACTION_ERROR_TABLE_KEY);

        return errPane;
    }
}

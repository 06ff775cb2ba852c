/*
 * Arranges the batch form's widgets into two stacked regions: a field-and-label grid of the
 * batch's own values on top, and a three-tab panel below whose tabs each hold one table widget
 * without a label. Both regions pick their widgets by field id from the same ordered map handed to
 * safeLayout.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;

import java.util.Map;

/**
 * Layout of the EDI batch form: batch fields on top, transactions, segments and processes in tabs.
 */
public class EdiBatchLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Overrides the null-safe hook of the base strategy and returns the panel's component rather
     * than the panel object.
     */
    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPanel(inOrderedFormWidgets));
        return panel.getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        // Fields are added in this order, from batch number and session through the counts; notes,
        // a biz metafield rather than an EdiField, is added last in the same way.
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_NBR);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_SESSION);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_DIRECTION);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_STATUS);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_CREATED);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_MSG_REF_NBR);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_TRANSACTION_COUNT);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_SEGMENT_COUNT);
        topPanel.addFieldAndLabel(EdiField.EDIBATCH_REPROCESS_COUNT);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIBATCH_NOTES);
        return topPanel;
    }

    private AbstractLayoutPanel createTabPanel(final Map inWidgets) {
        TabLayoutPanel tabPanel = new TabLayoutPanel();
        // Each tab gets its own SingleFieldLayoutPanel over the shared widget map, so each pane
        // shows just the one table it is given.
        SingleFieldLayoutPanel transactionsPane = new SingleFieldLayoutPanel(inWidgets);
        transactionsPane.setFieldWithoutLabel(EdiBizMetafield.EDI_BATCH_TRANSACTION_TABLE_KEY);
        // Tabs are added in this order, transactions, segments, processes, each titled by a
        // property key.
        tabPanel.addTab(new TabPanel(EdiPropertyKeys.INSPECTOR_EDI_TRANSACTIONS, transactionsPane));
        SingleFieldLayoutPanel segmentsPane = new SingleFieldLayoutPanel(inWidgets);
        segmentsPane.setFieldWithoutLabel(EdiBizMetafield.EDI_BATCH_SEGMENT_TABLE_KEY);
        tabPanel.addTab(new TabPanel(EdiPropertyKeys.INSPECTOR_EDI_SEGMENTS, segmentsPane));
        SingleFieldLayoutPanel processesPane = new SingleFieldLayoutPanel(inWidgets);
        processesPane.setFieldWithoutLabel(EdiBizMetafield.EDI_BATCH_PROCESS_TABLE_KEY);
        tabPanel.addTab(new TabPanel(EdiPropertyKeys.INSPECTOR_EDI_PROCESSES, processesPane));
        return tabPanel;
    }
}

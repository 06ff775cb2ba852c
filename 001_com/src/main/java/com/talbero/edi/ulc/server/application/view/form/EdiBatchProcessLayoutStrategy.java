/*
 * Lays out a batch process form as the batch form does, fields above a tab panel, then wraps the
 * result in a border pane so a status bar sits under it. The status bar controller is created
 * together with the strategy, and that same instance is both placed in the layout and returned by
 * the getter, so code holding the strategy reaches the bar that is on screen.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.StatusBarController;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;

import java.util.Map;

/**
 * Layout of an EDI batch process: timings and counts on top, its errors below and a status bar for progress messages.
 */
public class EdiBatchProcessLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * One bar per strategy instance, created when the strategy is, not per call to safeLayout.
     */
    private final StatusBarController _statusBarController = new StatusBarController();

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        // The tab panel fills the bottom half of the stacked panel, as in the batch form.
        panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPanel(inOrderedFormWidgets));
        ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
        // The form fills the center and the bar the south edge, so the bar stays below the form at
        // any size.
        pane.add(panel.getComponent(), ULCBorderLayoutPane.CENTER);
        pane.add(_statusBarController.getPanel().getComponent(), ULCBorderLayoutPane.SOUTH);
        return pane;
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        // Besides the process id, start and end times, elapsed time, actual records and
        // transactions per second are biz metafields rather than stored EdiFields.
        topPanel.addFieldAndLabel(EdiField.EDIPROC_ID);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIPROC_START_TIMESTAMP);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIPROC_END_TIMESTAMP);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIPROC_ELAPSED_TIME);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIPROC_RECORDS_ACTUAL);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIPROC_TRANSACTIONS_PER_SECOND);
        return topPanel;
    }

    private AbstractLayoutPanel createTabPanel(final Map inWidgets) {
        TabLayoutPanel tabPanel = new TabLayoutPanel();
        // The only tab holds the process's error table, shown without a label and titled by the
        // EDI errors property key.
        SingleFieldLayoutPanel errorsPane = new SingleFieldLayoutPanel(inWidgets);
        errorsPane.setFieldWithoutLabel(EdiBizMetafield.EDI_BATCH_PROCESS_ERROR_TABLE_KEY);
        tabPanel.addTab(new TabPanel(EdiPropertyKeys.EDI_ERRORS, errorsPane));
        return tabPanel;
    }

    /**
     * The status bar below the form, for messages about the process.
     */
    public StatusBarController getSatusBarController() {
        // Returns the same instance that safeLayout puts into the pane.
        return _statusBarController;
    }
}

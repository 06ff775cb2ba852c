/*
 * Lays out one EDI segment as a panel with its batch and sequence number, each labelled, followed
 * by the segment field without a label.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

import java.util.Map;

/**
 * Layout of one EDI segment.
 */
public class EdiSegmentLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDISEG_BATCH);
        topPanel.addFieldAndLabel(EdiField.EDISEG_SEQ_NBR);
        // Only the segment field goes in without a label; the two calls above add one each.
        topPanel.addFieldWithoutLabel(EdiField.EDISEG_SEGMENT);
        return topPanel;
    }
}

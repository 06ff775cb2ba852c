/*
 * Lays out an EDI message map as one panel: id, description, direction and built-in flag, each
 * with a label, then the map file without one. safeLayout returns the panel's component.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

import java.util.Map;

/**
 * Layout of an EDI message map.
 */
public class EdiMessageMapLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDIMAP_ID);
        topPanel.addFieldAndLabel(EdiField.EDIMAP_DESCRIPTION);
        topPanel.addFieldAndLabel(EdiField.EDIMAP_DIRECTION);
        topPanel.addFieldAndLabel(EdiField.EDIMAP_IS_BUILT_IN);
        // Only the file field goes in through addFieldWithoutLabel, so unlike the four fields
        // above it gets no label beside it.
        topPanel.addFieldWithoutLabel(EdiField.EDIMAP_FILE);
        return topPanel;
    }
}

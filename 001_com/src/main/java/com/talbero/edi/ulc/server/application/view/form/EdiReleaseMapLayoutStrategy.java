/*
 * Lays out an EDI release map as one panel with labels: the match quantity, match unit and match
 * carrier fields, the modify quantity field and the dependent codes. safeLayout returns the
 * panel's component.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

import java.util.Map;

/**
 * Layout of an EDI release map: how released quantities, units and carriers are matched.
 */
public class EdiReleaseMapLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDIRELMAP_MATCH_QTY);
        topPanel.addFieldAndLabel(EdiField.EDIRELMAP_MATCH_UNIT);
        topPanel.addFieldAndLabel(EdiField.EDIRELMAP_MATCH_CARRIER);
        topPanel.addFieldAndLabel(EdiField.EDIRELMAP_MODIFY_QTY);
        // The dependent codes field is an EdiBizMetafield, not an EdiField, yet it is added to the
        // same panel with a label like the four above.
        topPanel.addFieldAndLabel(EdiBizMetafield.EDIRELMAP_DEPENDENT_CODES);
        return topPanel;
    }
}

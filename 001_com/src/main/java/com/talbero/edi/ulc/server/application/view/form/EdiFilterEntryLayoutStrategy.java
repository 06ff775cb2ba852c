/*
 * Builds the form for one filter entry as a single panel with three labelled fields: the field
 * being filtered and its from and to values.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

import java.util.Map;

/**
 * Layout of one entry of an EDI filter.
 */
public class EdiFilterEntryLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        // The panel draws from the widget map given to safeLayout, and the three calls place their
        // fields in this order.
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDIFLTRENT_FIELD);
        topPanel.addFieldAndLabel(EdiField.EDIFLTRENT_FROM_VALUE);
        topPanel.addFieldAndLabel(EdiField.EDIFLTRENT_TO_VALUE);
        return topPanel;
    }
}

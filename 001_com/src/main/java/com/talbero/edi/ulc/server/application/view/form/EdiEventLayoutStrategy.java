/*
 * Builds the form for an event on an EDI session as one panel of labelled fields: the event type,
 * when it was applied, by whom, what it was applied to and a note. safeLayout hands the form's
 * ordered widget map to createTopPanel and returns that panel's component.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.services.ServicesField;

import java.util.Map;

/**
 * Layout of an event recorded on an EDI session.
 */
public class EdiEventLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        // The panel is built over the widget map passed in, and each addFieldAndLabel call below
        // names one field to place from it, in call order.
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(ServicesField.EVNT_EVENT_TYPE);
        topPanel.addFieldAndLabel(ServicesField.EVNT_APPLIED_DATE);
        topPanel.addFieldAndLabel(ServicesField.EVNT_APPLIED_BY);
        topPanel.addFieldAndLabel(ServicesField.EVNT_APPLIED_TO_NATURAL_KEY);
        topPanel.addFieldAndLabel(ServicesField.EVNT_NOTE);
        return topPanel;
    }
}

/*
 * Lays out a session mailbox as one panel with three labelled fields, the session, the mailbox and
 * the is-primary flag, all taken from the widget map passed to safeLayout.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

import java.util.Map;

/**
 * Layout of a mailbox assigned to an EDI session.
 */
public class EdiSessionMailboxLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        // The panel takes each named field from that map, and the fields are added in this order.
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDISESSMLBX_SESSION);
        topPanel.addFieldAndLabel(EdiField.EDISESSMLBX_MAILBOX);
        topPanel.addFieldAndLabel(EdiField.EDISESSMLBX_IS_PRIMARY);
        return topPanel;
    }
}

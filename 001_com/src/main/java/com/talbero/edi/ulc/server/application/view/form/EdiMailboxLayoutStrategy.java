package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Layout of an EDI mailbox: name, direction and local directory, the communication settings and
 * the sender and receiver ids. The trading partner is shown only when the form is not opened from
 * the partner itself.
 */
public class EdiMailboxLayoutStrategy extends NullSafeLayoutStrategy {

    private final boolean _showPartner;

    public EdiMailboxLayoutStrategy(boolean inShowPartner) {
        _showPartner = inShowPartner;
    }

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.addFieldAndLabel(EdiField.EDIMLBX_NAME);
        if (_showPartner) {
            panel.addFieldAndLabel(EdiField.EDIMLBX_TRADING_PARTNER);
        }
        panel.addFieldAndLabel(EdiField.EDIMLBX_DIRECTION);
        panel.addFieldAndLabel(EdiField.EDIMLBX_DIRECTORY);
        panel.addFieldAndLabel(EdiField.EDIMLBX_COMM_TYPE);
        panel.addFieldAndLabel(EdiField.EDIMLBX_COMM_ADDR);
        panel.addFieldAndLabel(EdiField.EDIMLBX_COMM_USER_ID);
        panel.addFieldAndLabel(EdiField.EDIMLBX_COMM_PASSWD);
        panel.addFieldAndLabel(EdiField.EDIMLBX_COMM_FOLDER);
        panel.addFieldAndLabel(EdiField.EDIMLBX_SENDER_ID);
        panel.addFieldAndLabel(EdiField.EDIMLBX_SENDER_QUALIFIER);
        panel.addFieldAndLabel(EdiField.EDIMLBX_RECEIVER_ID);
        panel.addFieldAndLabel(EdiField.EDIMLBX_RECEIVER_QUALIFIER);
        return panel.getComponent();
    }
}

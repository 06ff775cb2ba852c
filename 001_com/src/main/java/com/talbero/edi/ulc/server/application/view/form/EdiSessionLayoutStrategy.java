/*
 * Lays out an EDI session as a field panel over a tab panel with mailbox, filter and setting tabs.
 * Two things change what is shown. The constructor flag decides, when the layout is built, whether
 * the trading partner field is placed. hideMailboxPane and showMailboxPane remove and restore the
 * mailbox tab afterwards, and they take effect only once safeLayout has built the tab panel they
 * act on.
 */
package com.talbero.edi.ulc.server.application.view.form;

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
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Layout of an EDI session: session fields on top; mailboxes, filters and settings in tabs. The
 * mailbox tab can be hidden (e.g. for inbound sessions, which have no outbound mailbox).
 */
public class EdiSessionLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Fixed for the life of the strategy and read only while the top panel is built, so it cannot
     * hide the partner field after layout.
     */
    private final boolean _displayPartner;
    /**
     * Null and false until safeLayout runs; after that they refer to the latest layout's tab panel
     * and mailbox tab.
     */
    private TabLayoutPanel _tabPanel;
    private TabPanel _mailboxTab;
    private boolean _mailboxTabShown;

    public EdiSessionLayoutStrategy(boolean inDisplayPartner) {
        _displayPartner = inDisplayPartner;
    }

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPanel(inOrderedFormWidgets));
        return panel.getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDISESS_NAME);
        topPanel.addFieldAndLabel(EdiField.EDISESS_DESCRIPTION);
        // With the flag false the partner row is skipped, and the direction field follows the
        // description.
        if (_displayPartner) {
            topPanel.addFieldAndLabel(EdiField.EDISESS_TRADING_PARTNER);
        }
        topPanel.addFieldAndLabel(EdiField.EDISESS_DIRECTION);
        topPanel.addFieldAndLabel(EdiField.EDISESS_MESSAGE_CLASS);
        topPanel.addFieldAndLabel(EdiField.EDISESS_MSG_MAP);
        topPanel.addFieldAndLabel(EdiField.EDISESS_LOAD_EXTENSION);
        topPanel.addFieldAndLabel(EdiField.EDISESS_EXTRACT_EXTENSION);
        topPanel.addFieldAndLabel(EdiField.EDISESS_POST_EXTENSION);
        topPanel.addFieldAndLabel(EdiField.EDISESS_INTER_NUM_CHK_FLAG);
        topPanel.addFieldAndLabel(EdiField.EDISESS_IS_AUTO_POSTED);
        // The last field is an EdiBizMetafield rather than an EdiField, but it is placed the same
        // way.
        topPanel.addFieldAndLabel(EdiBizMetafield.EDISESS_PREDICATE_VAO);
        return topPanel;
    }

    private AbstractLayoutPanel createTabPanel(final Map inWidgets) {
        _tabPanel = new TabLayoutPanel();
        SingleFieldLayoutPanel mailboxPane = new SingleFieldLayoutPanel(inWidgets);
        mailboxPane.setFieldWithoutLabel(EdiBizMetafield.EDI_SESS_MLBX_TABLE_KEY);
        // Unlike the filter and setting tabs, the mailbox tab is kept in a field so it can be
        // removed and added again; every new layout starts with it shown.
        _mailboxTab = new TabPanel(EdiPropertyKeys.EDI_MAILBOXES, mailboxPane);
        _tabPanel.addTab(_mailboxTab);
        _mailboxTabShown = true;
        SingleFieldLayoutPanel filterPane = new SingleFieldLayoutPanel(inWidgets);
        filterPane.setFieldWithoutLabel(EdiBizMetafield.EDI_SESS_FILTER_TABLE_KEY);
        _tabPanel.addTab(new TabPanel(EdiPropertyKeys.EDI_FILTERS, filterPane));
        SingleFieldLayoutPanel settingPane = new SingleFieldLayoutPanel(inWidgets);
        settingPane.setFieldWithoutLabel(EdiBizMetafield.EDI_SESS_SETTING_TABLE_KEY);
        _tabPanel.addTab(new TabPanel(EdiPropertyKeys.EDI_SETTINGS, settingPane));
        return _tabPanel;
    }

    /**
     * Removes the mailbox tab once; a repeat call, or a call before layout, does nothing because
     * of the flag and the null check.
     */
    public void hideMailboxPane() {
        if (_tabPanel != null && _mailboxTabShown) {
            _tabPanel.removeTab(_mailboxTab);
            _mailboxTabShown = false;
        }
    }

    /**
     * Puts the saved tab back with addTab, the call the other tabs were added with, so it is not
     * restored to a chosen position; does nothing before layout or while the tab is shown.
     */
    public void showMailboxPane() {
        if (_tabPanel != null && !_mailboxTabShown) {
            _tabPanel.addTab(_mailboxTab);
            _mailboxTabShown = true;
        }
    }
}

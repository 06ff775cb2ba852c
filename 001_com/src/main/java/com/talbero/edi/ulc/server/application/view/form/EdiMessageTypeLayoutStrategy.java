/*
 * Lays out an EDI message type as type fields over two tabs, message maps and release maps, with
 * an export-schema button below. It keeps state so a controller can change the view after layout.
 * safeLayout stores the tab panel and the release-map tab, and hideReleaseMapPane and
 * showReleaseMapPane remove and re-add that tab. A flag stops either call from acting twice in a
 * row.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Layout of an EDI message type: type fields and an export-schema button on top; message maps and,
 * for release messages, release maps in tabs.
 */
public class EdiMessageTypeLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * One button per strategy, made with the strategy, so getExportXsd returns the same button
     * before and after layout; its label is translated once, when it is created.
     */
    private final ULCButton _exportXsd = new ULCButton(FrameworkPresentationUtils.getTranslation(EdiPropertyKeys.DIALOG__EXPORT_XSD));
    /**
     * These three stay null or false until safeLayout runs, and after that they describe the most
     * recent layout.
     */
    private TabLayoutPanel _tabPanel;
    private TabPanel _releaseMapTab;
    private boolean _releaseMapTabShown;

    public EdiMessageTypeLayoutStrategy() {
        // shown by the controller once the message class is known
        _exportXsd.setVisible(false);
    }

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPanel(inOrderedFormWidgets));
        // The tabs fill the centre of a border pane and the export button sits south of them, so
        // once made visible it shows below the tabs.
        ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
        pane.add(panel.getComponent(), ULCBorderLayoutPane.CENTER);
        pane.add(_exportXsd, ULCBorderLayoutPane.SOUTH);
        return pane;
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDIMSG_ID);
        topPanel.addFieldAndLabel(EdiField.EDIMSG_VERSION);
        topPanel.addFieldAndLabel(EdiField.EDIMSG_RELEASE_NBR);
        topPanel.addFieldAndLabel(EdiField.EDIMSG_CLASS);
        topPanel.addFieldAndLabel(EdiField.EDIMSG_STANDARD);
        topPanel.addFieldAndLabel(EdiField.EDIMSG_AGENCY);
        return topPanel;
    }

    private AbstractLayoutPanel createTabPanel(final Map inWidgets) {
        _tabPanel = new TabLayoutPanel();
        SingleFieldLayoutPanel mapPane = new SingleFieldLayoutPanel(inWidgets);
        mapPane.setFieldWithoutLabel(EdiBizMetafield.EDI_MSG_TYPE_MAP_TABLE_KEY);
        _tabPanel.addTab(new TabPanel(EdiPropertyKeys.EDI_MESSAGE_MAPS, mapPane));
        SingleFieldLayoutPanel releaseMapPane = new SingleFieldLayoutPanel(inWidgets);
        releaseMapPane.setFieldWithoutLabel(EdiBizMetafield.EDI_MSG_TYPE_RELEASE_MAP_TABLE_KEY);
        _releaseMapTab = new TabPanel(EdiPropertyKeys.EDI_RELEASE_MAPS, releaseMapPane);
        _tabPanel.addTab(_releaseMapTab);
        // Each new layout starts with the release map tab shown, which also clears any hide from
        // an earlier layout.
        _releaseMapTabShown = true;
        return _tabPanel;
    }

    /**
     * The button that exports the schemas of the message class; hidden until made visible.
     */
    public ULCButton getExportXsd() {
        return _exportXsd;
    }

    /**
     * Does nothing before safeLayout has built the tab panel or when the tab is already removed;
     * the removed tab stays in _releaseMapTab for showReleaseMapPane.
     */
    public void hideReleaseMapPane() {
        if (_tabPanel != null && _releaseMapTabShown) {
            _tabPanel.removeTab(_releaseMapTab);
            _releaseMapTabShown = false;
        }
    }

    /**
     * Re-adds the kept tab with addTab, the same call that first added it, so it is not put back
     * at a chosen index; does nothing before layout or while the tab is shown.
     */
    public void showReleaseMapPane() {
        if (_tabPanel != null && !_releaseMapTabShown) {
            _tabPanel.addTab(_releaseMapTab);
            _releaseMapTabShown = true;
        }
    }
}

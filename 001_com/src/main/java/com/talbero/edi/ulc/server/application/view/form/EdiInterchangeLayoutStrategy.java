/*
 * Lays out an EDI interchange as a top panel of labelled number, direction and file name fields
 * over a tab panel whose only tab shows the interchange's segment table. Both panels are built
 * from the widget map given to safeLayout and stacked in a TopBottomLayoutPanel whose component is
 * returned; no state is kept between calls.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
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

import java.util.Map;

/**
 * Layout of an EDI interchange: envelope fields on top, its segments below.
 */
public class EdiInterchangeLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPanel(inOrderedFormWidgets));
        return panel.getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        // Each call takes one field's widget from the map and gives it a label, in the order
        // listed here.
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDIINT_INTERCHANGE_NBR);
        topPanel.addFieldAndLabel(EdiField.EDIINT_DIRECTION);
        topPanel.addFieldAndLabel(EdiField.EDIINT_FILE_NAME);
        return topPanel;
    }

    private AbstractLayoutPanel createTabPanel(final Map inWidgets) {
        TabLayoutPanel tabPanel = new TabLayoutPanel();
        SingleFieldLayoutPanel segmentsPane = new SingleFieldLayoutPanel(inWidgets);
        // The segment table fills its tab with no label; the tab's title comes from the
        // INSPECTOR_EDI_SEGMENTS key.
        segmentsPane.setFieldWithoutLabel(EdiBizMetafield.EDI_INT_SEGMENT_TABLE_KEY);
        tabPanel.addTab(new TabPanel(EdiPropertyKeys.INSPECTOR_EDI_SEGMENTS, segmentsPane));
        return tabPanel;
    }
}

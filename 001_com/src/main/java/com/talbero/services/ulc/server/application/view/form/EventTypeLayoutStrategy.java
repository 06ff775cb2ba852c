/*
 * Arranges the event type add/edit form as a labelled field pane above a two-tab pane, with every
 * part built from the same widget map. The top pane lists the identity fields and the yes/no
 * settings. The tabs hold the filter and the event effects table, each placed as one widget with
 * no label. safeLayout calls the helpers and stacks their results.
 */
package com.talbero.services.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/*
  Customize the layout for Event Type Add/Edit form definition
 */
public class EventTypeLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Labelled fields go in the top slot and the tabs in the bottom slot. The value returned is
     * the underlying component of the top-bottom panel.
     */
    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createUpperPane(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPane(inOrderedFormWidgets));
        return panel.getComponent();
    }

    /**
     * Fields appear top to bottom in the order they are added here, so moving a line moves that
     * field on the form. The pane runs from id and description through applies-to and the
     * built-in, facility, billable, notifiable, acknowledgeable, bulk-update and auto-extract
     * settings, ending with functional area.
     */
    private AbstractLayoutPanel createUpperPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_ID);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_DESCRIPTION);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_APPLIES_TO);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_IS_BILLABLE);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_IS_NOTIFIABLE);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_IS_ACKNOWLEDGEABLE);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_CAN_BULK_UPDATE);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE);
        panel.addFieldAndLabel(ServicesField.EVNTTYPE_FUNCTIONAL_AREA);

        return panel;
    }

    /**
     * The filter tab comes first and event effects second. Only this method fixes the tab order,
     * and the helpers below are declared in a different order.
     */
    private AbstractLayoutPanel createTabPane(Map inWidgets) {
        TabLayoutPanel tabPane = new TabLayoutPanel();
        tabPane.addTab(new TabPanel(ServicesPropertyKeys.FILTER, createFilterPane(inWidgets)));
        tabPane.addTab(new TabPanel(ServicesPropertyKeys.EVENT_EFFECTS, createFieldRulePane(inWidgets)));
        return tabPane;
    }

    /**
     * Places the event effects table without a label, looked up in the map by its business
     * metafield key.
     */
    private AbstractLayoutPanel createFieldRulePane(Map inOrderedFormWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setFieldWithoutLabel(ServicesBizMetafield.EVNTTYPE_EVENT_EFFECTS_TABLE_KEY);
        return panel;
    }

    /**
     * The filter widget also uses a business metafield id rather than a plain field id.
     */
    private AbstractLayoutPanel createFilterPane(Map inOrderedFormWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setFieldWithoutLabel(ServicesBizMetafield.EVENT_TYPE_FILTER_VAO);
        return panel;
    }
}

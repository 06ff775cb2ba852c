/*
 * Arranges the widgets of the auto-update rule form. The rule name and event type go in a labelled
 * pane at the top, and below it three tabs each hold a single widget with no label. safeLayout is
 * the entry point. Each helper builds its panel from the same widget map, looking fields up by id,
 * and returns it to be placed.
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

public class AutoUpdateRuleLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Overrides the base strategy's layout method. It returns the underlying UI component of the
     * top-bottom panel, not the layout panel object itself.
     */
    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createUpperPane(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPanel(inOrderedFormWidgets));
        return panel.getComponent();
    }

    private AbstractLayoutPanel createUpperPane(Map inWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgets);
        panel.addFieldAndLabel(ServicesField.AUTORL_NAME);
        panel.addFieldAndLabel(ServicesField.AUTORL_EVENT_TYPE);
        return panel;
    }

    private AbstractLayoutPanel createTabPanel(Map inWidgets) {
        TabLayoutPanel tabPane = new TabLayoutPanel();
        // The add order sets the tab order the user sees: filter, then update fields, then update
        // flags. Each tab title is a property key.
        tabPane.addTab(new TabPanel(ServicesPropertyKeys.FILTER, createFilterPane(inWidgets)));
        tabPane.addTab(new TabPanel(ServicesPropertyKeys.AUTO_UPDATE_FIELD, createUpdateFieldsPane(inWidgets)));
        tabPane.addTab(new TabPanel(ServicesPropertyKeys.AUTO_UPDATE_FLAGS, createUpdateFlagsPane(inWidgets)));
        return tabPane;
    }

    /**
     * Each single-field pane places one widget without a label, so only the widget itself shows in
     * its tab. Here it is the filter, and in the next two panes it is the field and flag tables.
     */
    private AbstractLayoutPanel createFilterPane(Map inWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
        panel.setFieldWithoutLabel(ServicesBizMetafield.AUTO_RULE_FILTER_VAO);
        return panel;
    }

    private AbstractLayoutPanel createUpdateFieldsPane(Map inWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
        panel.setFieldWithoutLabel(ServicesBizMetafield.AUTORL_UPDATE_FIELD_TABLE_KEY);
        return panel;
    }

    private AbstractLayoutPanel createUpdateFlagsPane(Map inWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
        panel.setFieldWithoutLabel(ServicesBizMetafield.AUTORL_UPDATE_FLAG_TABLE_KEY);
        return panel;
    }
}

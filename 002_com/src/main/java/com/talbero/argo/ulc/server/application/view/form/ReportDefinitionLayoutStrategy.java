/*
 * Builds the report definition form as four sections stacked top to bottom: the detail fields, the
 * roles assigned to the report, the three sort settings and the filter widget. safeLayout gets
 * this order by nesting TopBottomLayoutPanels, since each one takes only a top part and a bottom
 * part. Each section is built by its own helper from the same widget map and the field constants
 * that section should show.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Create the layout from report definition form.
 * 
 */

@SuppressWarnings("serial")
public class ReportDefinitionLayoutStrategy extends NullSafeLayoutStrategy {

    public ReportDefinitionLayoutStrategy() {
        super();
    }

    /**
     * Nesting works from the inside out. The first panel puts details over roles, the second puts
     * that pair over sorting, and the third puts all of it over the filter. Swapping any top or
     * bottom argument changes the order of the sections on screen.
     */
    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TopBottomLayoutPanel layoutPanel = new TopBottomLayoutPanel();
        layoutPanel.setTopPanel(createUpperPane(inOrderedFormWidgets));
        layoutPanel.setBottomPanel(createRolesAsPane(inOrderedFormWidgets));

        TopBottomLayoutPanel topPanel = new TopBottomLayoutPanel();
        topPanel.setTopPanel(layoutPanel);
        topPanel.setBottomPanel(createSortingPane(inOrderedFormWidgets));

        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(topPanel);
        panel.setBottomPanel(createPredicatePane(inOrderedFormWidgets));

        return panel.getComponent();
    }

    /**
     * The roles widget gets no label of its own; the pane title from the assigned-to-role key is
     * its only caption.
     */
    private MultipleFieldLayoutPanel createRolesAsPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel fieldLayoutPanel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        fieldLayoutPanel.setTitle(ArgoPropertyKeys.REPORT_DEFINITION_ASSIGNED_TO_ROLE);
        fieldLayoutPanel.addFieldWithoutLabel(ArgoBizMetafield.REPORT_DEFINITION_ROLES);
        return fieldLayoutPanel;
    }

    /**
     * Seven labelled fields are added, one per call, in on-screen order. Reporting entities comes
     * from the business metafields, while the rest are report fields.
     */
    private AbstractLayoutPanel createUpperPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setTitle(ArgoPropertyKeys.REPORT_DEFINITION_DETAILS);
        panel.addFieldAndLabel(ArgoReportsField.REPDEF_NAME);
        panel.addFieldAndLabel(ArgoReportsField.REPDEF_DESCRIPTION);
        panel.addFieldAndLabel(ArgoReportsField.REPDEF_TYPE);
        panel.addFieldAndLabel(ArgoReportsField.REPDEF_DISPLAY_TITLE);
        panel.addFieldAndLabel(ArgoBizMetafield.REPORTING_ENTITIES);
        panel.addFieldAndLabel(ArgoReportsField.REPDEF_REPORT_DESIGN);
        panel.addFieldAndLabel(ArgoReportsField.REPDEF_OUTPUT_TYPE);
        return panel;
    }

    /**
     * The filter widget fills this pane alone and carries no label.
     */
    private AbstractLayoutPanel createPredicatePane(Map inOrderedFormWidgets) {
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setFieldWithoutLabel(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
        return panel;
    }

    /**
     * Builds three rows, one per sort level. Each row puts the labelled sort field on the left and
     * that field's unlabelled order widget on the right, so level 1 pairs REPDEF_SORT_FIELD1 with
     * REPDEF_SORT_FIELD1_ORDER.
     */
    private AbstractLayoutPanel createSortingPane(Map inOrderedFormWidgets) {
        TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setTitle(ArgoPropertyKeys.REPORT_DEFINITION_SORTING);
        panel.addLeftFieldAndLabel(ArgoReportsField.REPDEF_SORT_FIELD1);
        panel.addRightFieldWithoutLabel(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
        panel.addLeftFieldAndLabel(ArgoReportsField.REPDEF_SORT_FIELD2);
        panel.addRightFieldWithoutLabel(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
        panel.addLeftFieldAndLabel(ArgoReportsField.REPDEF_SORT_FIELD3);
        panel.addRightFieldWithoutLabel(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
        return panel;
    }
}

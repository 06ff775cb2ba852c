/*
 * Lays out the yard block form: the yard and block id fields sit on top, with a tab area below
 * holding a single shared-yards tab. That tab contains one table widget. Each pane draws on the
 * widget map passed to safeLayout, and only the outer top/bottom panel becomes a component.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class YardBlockLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Empty public no-argument constructor; it sets no state.
     */
    public YardBlockLayoutStrategy(){
    }

    /**
     * Declared public here, which widens the protected access that the other strategies in this
     * package use for the same override.
     */
    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(createUpperPane(inOrderedFormWidgets));
        panel.setBottomPanel(createTabPane(inOrderedFormWidgets));
        return panel.getComponent();
    }

    /**
     * The upper group has no title, unlike the titled groups in the other layout strategies.
     */
    private AbstractLayoutPanel createUpperPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.addFieldAndLabel(ArgoField.YBS_YARD);
        panel.addFieldAndLabel(ArgoField.YBS_BLOCK_ID);
        return panel;
    }

    private AbstractLayoutPanel createTabPane(Map inWidgets){
        TabLayoutPanel tabPane = new TabLayoutPanel();
        tabPane.addTab(new TabPanel(ArgoPropertyKeys.SHARED_YARDS, createFieldRulePane(inWidgets)));
        return tabPane;
    }

    /**
     * Despite its name, this pane holds only the shared-yards table key, placed without a label.
     */
    private AbstractLayoutPanel createFieldRulePane(Map inOrderedFormWidgets){
        SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setFieldWithoutLabel(ArgoBizMetafield.YBS_SHARED_YARDS_TABLE_KEY);
        return panel;
    }
}

package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.UserArgoField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * BizGroupLayoutStrategy used to load business group form.
 *
 */
public class BizGroupLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Consumer override hook for null safe layout component setup.
   *
   * @param inWidgetMap Map of metafield IDs to widget delegates.
   * @return the layout component
   */
  protected ULCComponent safeLayout(Map inWidgetMap) {
    // Group id and name sit above a tab pane that holds the group's business units.
    TopBottomLayoutPanel topBottomLayoutPanel = new TopBottomLayoutPanel();
    topBottomLayoutPanel.setTopPanel(createTopPanel(inWidgetMap));
    topBottomLayoutPanel.setBottomPanel(createTabPanel(inWidgetMap));
    return topBottomLayoutPanel.getComponent();
  }

  /**
   * Creates the top panel.
   *
   * @param inWidgets Map of metafield IDs to widget delegates.
   * @return a TwoColumnMultipleFieldLayoutPanel
   */
  private AbstractLayoutPanel createTopPanel(Map inWidgets) {
    TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
    panel.setTitle(ArgoPropertyKeys.SECURITY_BUSINESS_GROUP_TITLE);
    // The ID goes in the left column and the name in the right.
    panel.addLeftFieldAndLabel(UserArgoField.BIZGRP_ID);
    panel.addRightFieldAndLabel(UserArgoField.BIZGRP_NAME);
    return panel;
  }

  /**
   * Creates the tab panel.
   *
   * @param inWidgets Map of metaField IDs to widget delegates.
   * @return a TabLayoutPanel
   */
  private AbstractLayoutPanel createTabPanel(Map inWidgets) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    // There is a single tab; the companies title labels the pane that lists the group's business
    // units.
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.SECURITY_COMPANIES_TITLE, createBusinessGroupPane(inWidgets)));
    return tabPane;
  }

   /**
   * Creates business group pane which displays the business units of the group.
   *
   * @param inWidgets Map of metafield IDs to widget delegates.
   * @return A Single field layout panel
   */
  private AbstractLayoutPanel createBusinessGroupPane(Map inWidgets) {
    SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
    // The table is placed without a label, so the tab title is its only heading.
    panel.setFieldWithoutLabel(ArgoBizMetafield.BIZGRP_BIZUNIT_TABLE_KEY);
    return panel;
  }

}

/*
 * Lays out the calendar form as a block of calendar fields above a tab set that has one tab, for
 * events. safeLayout builds both sections from the same widget map and returns the outer panel's
 * component. The events tab holds a single unlabelled table widget, looked up by its table key.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoCalendarField;
import com.talbero.argo.ArgoPropertyKeys;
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
 * CalendarLayoutStrategy used to load calendar form.
 *
 */
public class CalendarLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Consumer override hook for null safe layout component setup.
   *
   * @param inWidgetMap Map of metafield IDs to widget delegates.
   * @return the layout component
   */
  protected ULCComponent safeLayout(Map inWidgetMap) {
    TopBottomLayoutPanel topBottomLayoutPanel = new TopBottomLayoutPanel();
    topBottomLayoutPanel.setTopPanel(createTopPane(inWidgetMap));
    topBottomLayoutPanel.setBottomPanel(createTabPane(inWidgetMap));
    return topBottomLayoutPanel.getComponent();
  }

   /**
    * All four calendar fields go into the left column; no right-column call is made, so the right
    * side of this two-column panel receives no field.
    */
   private AbstractLayoutPanel createTopPane(Map inWidgets) {
      TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
      panel.addLeftFieldAndLabel(ArgoCalendarField.ARGOCAL_ID);
      panel.addLeftFieldAndLabel(ArgoCalendarField.ARGOCAL_DESCRIPTION);
      panel.addLeftFieldAndLabel(ArgoCalendarField.ARGOCAL_CALENDAR_TYPE);
      panel.addLeftFieldAndLabel(ArgoCalendarField.ARGOCAL_IS_DEFAULT_CALENDAR);
      return panel;
   }

  /**
   * Exactly one tab is created, titled with the events property key, with its content built by
   * createCalEventsAgentPane.
   */
  private AbstractLayoutPanel createTabPane(Map inWidgetMap) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    tabPane.addTab(new TabPanel(ArgoPropertyKeys.EVENTS, createCalEventsAgentPane(inWidgetMap)));
    return tabPane;
  }

  private AbstractLayoutPanel createCalEventsAgentPane(Map inWidgets) {
    SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
    // The events table is the only field set on this panel, and it is placed without a label.
    panel.setFieldWithoutLabel(ArgoBizMetafield.ARGOCAL_CALENDAR_EVENTS_TABLE_KEY);
    return panel;
  }

}

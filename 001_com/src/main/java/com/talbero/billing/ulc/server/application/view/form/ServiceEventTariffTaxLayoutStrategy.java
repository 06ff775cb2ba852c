/*
 * Lays out a service event tariff tax form with a section of labelled item fields on top and a tab
 * container below. Both halves are built from the same widget map. The single tab has the taxes
 * key as its title, and its content is the component of the widget stored under the tariff rate
 * description key.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class ServiceEventTariffTaxLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();

    // The top section is built before the bottom one, and both read from the same map, so a widget
    // used by both would be asked for twice.
    mainPane.setTopPanel(createTaxPane(inOrderedFormWidgets));
    mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
    return mainPane.getComponent();
  }

  /**
   * Create the top section
   */
  private static AbstractLayoutPanel createTaxPane(Map inWidgets) {
    // Only field ids are passed after this point, so the panel works from the map given to its
    // constructor rather than from widgets handed in one by one.
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
    pane.addFieldAndLabel(BillingField.ITEM_SERVICE_EXTRACT_TYPE);
    pane.addFieldAndLabel(BillingGuiMetafield.ITEM_EVENT_TYPE_ID_EDIT);
    pane.addFieldAndLabel(BillingField.ITEM_DESCRIPTION);
    pane.addFieldAndLabel(BillingField.ITEM_FROM_DATE);
    pane.addFieldAndLabel(BillingField.ITEM_TO_DATE);
    pane.addFieldAndLabel(BillingField.ITEM_QUANTITY);
    pane.addFieldAndLabel(BillingField.ITEM_TARIFF_RATE);
    pane.addFieldAndLabel(BillingField.ITEM_EXCHANGE_RATE);
    pane.addFieldAndLabel(BillingField.ITEM_AMOUNT);
    return pane;
  }

  /**
   * Create tabbed pane at bottom of window.
   *
   * @return Tab container widget
   */
  private AbstractLayoutPanel createTabPane(Map inWidgets) {
    // The content is fetched first and then set on the tab panel, so a missing widget fails here
    // before any tab is added.
    ULCComponent lotPane = createLotPane(inWidgets);
      TabLayoutPanel tabPane = new TabLayoutPanel();
      TabPanel tabPanel = new TabPanel(BillingPropertyKeys.TAXES);
      tabPanel.setContent(lotPane);
    tabPane.addTab(tabPanel);
    return tabPane;
  }

  /**
   * Returns the component of the tariff rate description widget
   *
   * @return panel
   */
  private ULCComponent createLotPane(Map inWidgets) {
    // The map is looked up by a property key, not a field id. A missing entry makes get return
    // null and the next line throw NullPointerException, and a value that is not an IFormWidget
    // throws ClassCastException.
    IFormWidget widget = (IFormWidget) inWidgets.get(BillingPropertyKeys.TARIFF_RATE_DESCRIPTION);
    return widget.getComponent();
  }
}

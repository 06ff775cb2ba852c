/*
 * Builds the credit invoice draft detail view from a map of form widgets. A titled panel with the
 * draft number and notes fields sits on top, and a single tab beneath holds the credit item table
 * widget without a label. Each private builder reads the same widget map and returns a layout
 * panel. safeLayout joins the two panels in a top-bottom panel and returns its component.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.ILayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class InvoiceCreditLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Create the credit invoice draft detail layout.
   *
   * @param inOrderedFormWidgets - widgets to place.
   * @return the final component
   */
  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
    mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
    mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
    return mainPane.getComponent();
  }

  private ILayoutPanel createTabPane(Map inOrderedFormWidgets) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    // Only one tab is added; its title comes from a property key and its content is the credit
    // item panel.
    tabPane.addTab(new TabPanel(BillingPropertyKeys.CREDIT_ITEM_TITLE, createCreditItemPane(inOrderedFormWidgets)));
    return tabPane;
  }

  private ILayoutPanel createCreditItemPane(Map inOrderedFormWidgets) {
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inOrderedFormWidgets);
    // The credit item table is the only widget in this pane and is placed without a label.
    pane.setFieldWithoutLabel(BillingGuiMetafield.CREDIT_INVOICE_CRD_ITM_TABLE_KEY);
    return pane;
  }

  private ILayoutPanel createUpperPane(Map inOrderedFormWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
    pane.setTitle(BillingPropertyKeys.CREDIT_TITLE);
    // Fields appear in the order they are added: draft number first, then notes.
    pane.addFieldAndLabel(BillingField.CREDIT_DRAFT_NBR);
    pane.addFieldAndLabel(BillingField.CREDIT_NOTES);

    return pane;
  }
}

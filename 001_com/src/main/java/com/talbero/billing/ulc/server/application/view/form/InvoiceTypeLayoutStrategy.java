/*
 * Builds the invoice type detail view: an upper panel of labelled invoice type fields plus an
 * unlabelled filter widget, and below it a tab holding the saved field table. Unlike the other
 * top-bottom layouts here, safeLayout does not call setTopPanel and setBottomPanel. Instead it
 * adds the two components straight into the main pane's component, cast to a border layout pane,
 * with the field panel in the center region and the tab panel in the south region.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class InvoiceTypeLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inWidgets) {
    TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
    AbstractLayoutPanel upperPane = createUpperPane(inWidgets);
    // The main pane's component must be a ULCBorderLayoutPane for the two casts that follow; any
    // other type makes them throw a ClassCastException.
    AbstractLayoutPanel lowerPane = createTabPane(inWidgets);
    ((ULCBorderLayoutPane) mainPane.getComponent()).add(upperPane.getComponent(), ULCBorderLayoutPane.CENTER);
    ((ULCBorderLayoutPane) mainPane.getComponent()).add(lowerPane.getComponent(), ULCBorderLayoutPane.SOUTH);

    return mainPane.getComponent();
  }

  /**
   * Creates the invoice type fields panel
   *
   * @param inWidgets - Map containing all of the widgets, keyed by field id.
   * @return the layout panel
   */
  private static AbstractLayoutPanel createUpperPane(Map inWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);

    // Labelled fields are placed in the order of these calls.
    pane.addFieldAndLabel(BillingField.INVTYPE_ID);
    pane.addFieldAndLabel(BillingField.INVTYPE_DESCRIPTION);
    pane.addFieldAndLabel(BillingField.INVTYPE_APPLIED_TO_CLASS);
    pane.addFieldAndLabel(BillingField.INVTYPE_REPORT_DESIGN_GKEY);
    pane.addFieldAndLabel(BillingField.INVTYPE_REPORT_ATTACH_DESIGN_GKEY);
    pane.addFieldAndLabel(BillingField.INVTYPE_SEQ_PREFIX);
    pane.addFieldAndLabel(BillingField.INVTYPE_SEQ_GKEY);
    pane.addFieldAndLabel(BillingField.INVTYPE_PRE_INTERCEPT_EXTENSION);
    pane.addFieldAndLabel(BillingField.INVTYPE_POST_INTERCEPT_EXTENSION);
    pane.addFieldAndLabel(BillingField.INVTYPE_SEQ_GKEY);

    // The filter widget is added after all the labelled fields and shows no label of its own.
    pane.addFieldWithoutLabel(BillingBizMetafield.INVOICE_TYPE_FILTER_VAO);

    return pane;
  }

  private static AbstractLayoutPanel createTabPane(Map inWidgets) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    // Only one tab is added, titled by the saved fields property key.
    tabPane.addTab(new TabPanel(BillingPropertyKeys.SAVED_FIELDS_TITLE, createLowerPane(inWidgets)));
    return tabPane;
  }

  private static AbstractLayoutPanel createLowerPane(Map inWidgets) {
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);

    // The saved field table is the only widget in this pane and is placed without a label.
    pane.setFieldWithoutLabel(BillingBizMetafield.INVOICE_TYPE_SAVED_FIELD_TABLE_KEY);
    return pane;
  }
}

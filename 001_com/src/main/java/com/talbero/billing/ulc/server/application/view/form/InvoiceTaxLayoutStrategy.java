package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Lays out the taxes on a tax item
 *
 */
public class InvoiceTaxLayoutStrategy extends NullSafeLayoutStrategy {

  /**
   * Creates the taxes layout
   *
   * @param inOrderedFormWidgets - widgets to place, in order.
   * @return the final component
   */
  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    // The field pane is wrapped in a plain container, so the form gets one component with no tabs
    // or title.
    AbstractLayoutPanel lowerPane = createTaxPane(inOrderedFormWidgets);
    ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
    return mainPane.getComponent();
  }

  /**
   * Creates the taxes panel
   *
   * @param inWidgets - Map containing all of the widgets, keyed by field id.
   * @return the layout panel
   */
  private static AbstractLayoutPanel createTaxPane(Map inWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);

    // Tax type and rate are reached through compound fields. The amount is a field of the invoice
    // tax itself. Rows appear in this order.
    pane.addFieldAndLabel(BillingCompoundField.INVTAX_TAX_TYPE_ID);
    pane.addFieldAndLabel(BillingCompoundField.INVTAX_TAX_RATE_RATE);
    pane.addFieldAndLabel(BillingField.INVTAX_AMOUNT);

    return pane;
  }
}

/*
 * Lays out one saved field of an invoice type as a single panel with two labelled fields, the
 * field id and then its key word number. Its component is returned directly, with no wrapper or
 * tabs.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Formats a saved field in The data capture table
 *
 */
public class InvoiceTypeSavedFieldLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inOrderedFormWidgets);

    pane.addFieldAndLabel(BillingField.INVTYPFLD_ID);
    pane.addFieldAndLabel(BillingField.INVTYPFLD_KEY_WORD_NUMBER);

    return pane.getComponent();
  }
}

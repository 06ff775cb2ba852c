/*
 * Lays out the primary contract form as one titled panel of four labelled fields: effective date,
 * contract, facility and notes, in that order. The panel sits inside a component wrapper panel
 * whose component safeLayout returns.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class PrimaryContractLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    AbstractLayoutPanel upperPane = createMainPane(inOrderedFormWidgets);
    // The wrapper encloses only the field panel's component; no tab or second panel is added.
    ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(upperPane.getComponent());
    return mainPane.getComponent();
  }

  private AbstractLayoutPanel createMainPane(Map inWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
    pane.addFieldAndLabel(BillingField.PRICON_EFFECTIVE_DATE);
    pane.addFieldAndLabel(BillingField.PRICON_CONTRACT);
    pane.addFieldAndLabel(BillingField.PRICON_FACILITY);
    pane.addFieldAndLabel(BillingField.PRICON_NOTES);
    pane.setTitle(BillingPropertyKeys.PRIMARY_CONTRACT_TITLE);
    return pane;
  }

}

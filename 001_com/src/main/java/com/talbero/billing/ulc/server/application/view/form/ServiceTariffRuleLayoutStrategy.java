/*
 * Lays out a service tariff rule form with the effective date field and its label on top. Below it
 * sits a single unlabelled widget for the rule data object, and both parts take their widgets from
 * the same map.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class ServiceTariffRuleLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();

    mainPane.setTopPanel(createTopPane(inOrderedFormWidgets));
    mainPane.setBottomPanel(createBottomPane(inOrderedFormWidgets));
    return mainPane.getComponent();
  }

  private AbstractLayoutPanel createTopPane(Map inOrderedFormWidgets) {
    // A multiple-field panel is used for one labelled field, so further labelled fields can be
    // added here without changing the top and bottom split.
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
    pane.addFieldAndLabel(BillingField.SRVCTAR_EFFECTIVE_DATE);
    return pane;
  }

  private AbstractLayoutPanel createBottomPane(Map inOrderedFormWidgets) {
    // The bottom part holds exactly one field and no label, so this widget alone fills the lower
    // panel.
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inOrderedFormWidgets);
    pane.setFieldWithoutLabel(BillingBizMetafield.SERVICE_TARIFF_RULE_DTO);
    return pane;
  }
}

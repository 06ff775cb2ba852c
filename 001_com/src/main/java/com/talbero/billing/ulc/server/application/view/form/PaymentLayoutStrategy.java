/*
 * Builds the payment detail view: a panel of fifteen labelled payment fields on top, and a single
 * tab below holding the payment items table without a label. safeLayout builds both panels from
 * the same widget map and hands them to a top-bottom panel, returning its component.
 * PaymentMetafieldFormViewFactory returns this strategy from createLayout. On the same form, that
 * factory enables the bank name and cheque widgets only for cheque payments.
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
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class PaymentLayoutStrategy extends NullSafeLayoutStrategy {

  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
    mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
    mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
    return mainPane.getComponent();
  }

  private AbstractLayoutPanel createUpperPane(Map inWidgets) {
    MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
    // Fields appear in call order, from the payment key to the interface id. The bank name and
    // cheque fields placed here are the widgets the view factory enables only when the payment
    // type is check.
    pane.addFieldAndLabel(BillingField.PAY_GKEY);
    pane.addFieldAndLabel(BillingField.PAY_TYPE);
    pane.addFieldAndLabel(BillingField.PAY_DATE);
    pane.addFieldAndLabel(BillingField.PAY_AMOUNT);
    pane.addFieldAndLabel(BillingField.PAY_CURRENCY);
    pane.addFieldAndLabel(BillingField.PAY_BANK_NAME);
    pane.addFieldAndLabel(BillingField.PAY_REMARK);
    pane.addFieldAndLabel(BillingField.PAY_CHEQUE_NBR);
    pane.addFieldAndLabel(BillingField.PAY_CHEQUE_DATE);
    pane.addFieldAndLabel(BillingField.PAY_CHEQUE_RTTN);
    pane.addFieldAndLabel(BillingField.PAY_CREDIT_CARD_AUTHORIZATION_NBR);
    pane.addFieldAndLabel(BillingField.PAY_MONEY_ORDER_NBR);
    pane.addFieldAndLabel(BillingField.PAY_MONEY_ORDER_DATE);
    pane.addFieldAndLabel(BillingField.PAY_CUSTOMER);
    pane.addFieldAndLabel(BillingField.PAY_INTERFACE_ID);
    return pane;
  }

  private AbstractLayoutPanel createTabPane(Map inWidgets) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    tabPane.addTab(new TabPanel(BillingPropertyKeys.PAYMENT_ITEMS_TITLE, createPaymentItemPane(inWidgets)));
    return tabPane;
  }

  private AbstractLayoutPanel createPaymentItemPane(Map inWidgets) {
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
    // The payment items table is the only widget in this tab's pane and shows no label.
    pane.setFieldWithoutLabel(BillingBizMetafield.PAY_PAYMENT_ITEMS_TABLE_KEY);
    return pane;
  }


}

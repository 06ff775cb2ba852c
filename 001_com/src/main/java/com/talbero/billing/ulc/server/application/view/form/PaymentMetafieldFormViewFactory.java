/*
 * Creates the payment form view. It keeps the default view setup, then ties the enabled state of
 * the bank name, cheque date, cheque number and cheque RTTN widgets to the payment type widget,
 * and supplies PaymentLayoutStrategy as the layout. configureView applies the rule once for the
 * value already in the form, and again from a listener on each payment type change. Both paths run
 * the same setPaymentInfoFields, so the widgets follow the current type.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;

public class PaymentMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
  public PaymentMetafieldFormViewFactory( Form inForm, FormAction inFormAction) {
    super(inForm, inFormAction);
  }

  @Override
  protected void configureView(IMetafieldFormView inView) {
    // The superclass setup runs first, before any widget is looked up or changed here.
    super.configureView(inView);
    IMetafieldForm form = inView.getForm();
    final IFormWidget paymentTypeWidget = form.getFormWidget(BillingField.PAY_TYPE);
    final IFormWidget bankNameWidget = form.getFormWidget(BillingField.PAY_BANK_NAME);
    final IFormWidget chequeDateWidget = form.getFormWidget(BillingField.PAY_CHEQUE_DATE);
    final IFormWidget chequeNumberWidget = form.getFormWidget(BillingField.PAY_CHEQUE_NBR);
    final IFormWidget chequeRTTNWidget = form.getFormWidget(BillingField.PAY_CHEQUE_RTTN);
    // Enable the bank and cheque fields only when the payment type is check.
    setPaymentInfoFields(paymentTypeWidget, bankNameWidget, chequeDateWidget, chequeNumberWidget, chequeRTTNWidget);
    assert paymentTypeWidget != null;
    // The listener ignores the event's contents and rereads the payment type widget, using the
    // widgets captured as final locals.
    paymentTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      protected void safeValueChanged(FormValueEvent inEvent) {
        setPaymentInfoFields(paymentTypeWidget, bankNameWidget, chequeDateWidget, chequeNumberWidget, chequeRTTNWidget);
      }
    });
  }

  private void setPaymentInfoFields(IFormWidget inPaymentTypeWidget, IFormWidget inBankNameWidget, IFormWidget inChequeDateWidget, IFormWidget inChequeNumberWidget, IFormWidget inChequeRTTNWidget) {
    // The value is cast to PaymentTypeEnum, so a widget holding any other type throws here. A null
    // value fails the CHECK equality test, so an empty payment type disables all four widgets. For
    // example, CHECK enables them and any other type disables them.
    PaymentTypeEnum payType = (PaymentTypeEnum) inPaymentTypeWidget.getValue();

    if (PaymentTypeEnum.CHECK.equals(payType)) {
      inBankNameWidget.setEnabled(true);
      inChequeDateWidget.setEnabled(true);
      inChequeNumberWidget.setEnabled(true);
      inChequeRTTNWidget.setEnabled(true);
    } else {
      inBankNameWidget.setEnabled(false);
      inChequeDateWidget.setEnabled(false);
      inChequeNumberWidget.setEnabled(false);
      inChequeRTTNWidget.setEnabled(false);
    }
  }

  @Override
  protected ILayoutStrategy createLayout() {
    return new PaymentLayoutStrategy();
  }

}

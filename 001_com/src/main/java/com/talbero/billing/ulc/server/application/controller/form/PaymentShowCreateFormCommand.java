/*
 * Opens the create form for a payment. It keeps the parent command's create flow but builds the
 * form view through the payment-specific view factory, so the form gets the payment view.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.ulc.server.application.view.form.PaymentMetafieldFormViewFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;

public class PaymentShowCreateFormCommand extends ShowCreateFormCommand {

  public PaymentShowCreateFormCommand(String inFormId) {
    super(inFormId);
  }

  public PaymentShowCreateFormCommand(String inFormId, boolean inIsModal) {
    super(inFormId, inIsModal);
  }

  /**
   * For Setting up the custom MetafieldFormView
   *
   * @param inForm
   * @param inFormAction
   * @return Metafield Form View
   */
  @Override
  protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
    // A new factory is built on each call, tied to the given form and action.
    return new PaymentMetafieldFormViewFactory(inForm, inFormAction);
  }
}

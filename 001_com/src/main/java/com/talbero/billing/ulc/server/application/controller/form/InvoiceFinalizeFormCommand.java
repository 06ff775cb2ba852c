/*
 * Shows the bulk update form for finalizing invoices and keeps its due date in step with the
 * finalized date. When one invoice is selected, each change of the finalized date looks up the
 * invoice's payee customer. If the facility's billing setting requires a due date, the billing
 * facade computes one by rule and fills the due date widget; if not, the due date widget is
 * disabled. With several invoices selected, a date change only shows a warning. Opening the form
 * with several invoices is refused outright when the facility requires a due date.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.form.ShowBulkBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageType;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Date;

public class InvoiceFinalizeFormCommand extends ShowBulkBusinessUpdateFormCommand{

  public InvoiceFinalizeFormCommand(String inFormId) {
    super(inFormId);
  }
  public InvoiceFinalizeFormCommand(String inFormId, String inPostingLogicApiName) {
    this(inFormId, inPostingLogicApiName, true);

  }

  public InvoiceFinalizeFormCommand(String inFormId, String inPostingLogicApiName, boolean inIsModal) {
    super(inFormId, inPostingLogicApiName, inIsModal);

  }

  protected void configureView(final IMetafieldFormView inFormView) {
    super.configureView(inFormView);
    // Taken once while the view is configured; the listener below keeps using this selection.
    final Serializable[] primaryKeys = getMostRecentPrimaryKeys();
    IMetafieldForm form = inFormView.getForm();
    final IFormWidget finalizeDateWidget = form.getFormWidget(BillingGuiMetafield.INVOICE_FINALIZED_DATE);
    final IFormWidget dueDateWidget = form.getFormWidget(BillingGuiMetafield.INVOICE_DUE_DATE);
    finalizeDateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(FormValueEvent inEvent) {
        // Exactly one selected invoice: the due date can be derived from that invoice's payee
        // customer.
        if(primaryKeys.length < 2){
          //Has only one row selected
          Long customerGkey =
                  (Long) ViewHelper.getEntityFieldValue("Invoice", primaryKeys[0], BillingField.INVOICE_PAYEE_CUSTOMER);
          Date finalizedDate =(Date) finalizeDateWidget.getValue();
          // The facility setting is queried again on every date change, not cached from
          // configuration time.
          if(InvoiceFinalizeFormCommand.this.dueDateRequired()){
            IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            // Rule errors go into the message collector rather than being thrown. When it holds an
            // error, the due date widget keeps its previous value.
            Date dueDate =  bilBizFacade.getDueDateBasedOnRule(InvoiceFinalizeFormCommand.this.getUserContext(), messageCollector, customerGkey,  finalizedDate);
            if (!messageCollector.hasError()) {
              dueDateWidget.setValue(dueDate);
            }
          }
          else{
            // The facility does not require a due date, so the field is turned off instead of
            // being filled.
            dueDateWidget.setEnabled(false);
          }
        }
        else if(primaryKeys.length > 1) {
          OptionDialog.showMessage(BillingPropertyKeys.INVOICE_DUE_DATE_NOT_TO_BE_ENTERED, FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING,
                  MessageType.WARNING_MESSAGE, ButtonTypes.OK, null);
        }
      }
    });
    // Runs after the listener is attached; the thrown failure leaves configureView when several
    // invoices are selected and the facility requires a due date.
    if(primaryKeys.length > 1 && dueDateRequired()) {
      throw new BizFailure(BillingPropertyKeys.INVOICE_FINALIZE_MULTI_SELECT_NOT_ALLOWED, null, null);
    }
  }

  private UserContext getUserContext() {
    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    return requestContext.getUserContext();
  }


  /**
   * Queries the BillingSetting rows for the current request's facility, selecting only the
   * due-date-required flag. The flag is read from the first row; when no row matches, the result
   * stays false. For example, a facility with no billing setting row gets false, so its due date
   * widget is disabled.
   */
  private Boolean dueDateRequired() {
    UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    Serializable fcyGkey = ContextHelper.getFacilityKey(context);
    Boolean dueDateRequired =false;
    DomainQuery dq = QueryUtils.createDomainQuery("BillingSetting")
            .addDqField(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED)
            .addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_FACILITY, fcyGkey));

    CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
    BizResponse bizResponse = crudDelegate.processQuery(context, dq);
    QueryResult queryResult = bizResponse.getQueryResult();
    // Only the first row is read, even if more than one setting matches the facility.
    if (queryResult.getTotalResultCount() !=0) {
      ValueHolder holder = queryResult.getValueHolder(0);
      dueDateRequired = (Boolean) holder.getFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED);
    }
    return dueDateRequired;
  }

}

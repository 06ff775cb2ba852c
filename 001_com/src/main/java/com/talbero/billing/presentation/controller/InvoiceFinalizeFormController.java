/*
 * Extends the bulk invoice finalize form with due-date handling. configure adds a listener on the
 * finalized-date widget. For a single selected invoice, a changed date either fills the due date
 * from the payee customer's rule or disables the due-date widget when the setting does not require
 * it. For a multi-selection, it shows a warning instead. Multi-selection is refused outright when
 * the billing setting requires a due date, and dueDateRequired reads that setting on each call.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.BulkUpdateFormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * The controller class extended to add additional handling for invoice due date.
 */
public class InvoiceFinalizeFormController extends BulkUpdateFormController {

	@Override
	protected void configure() {
		super.configure();

		// Captured as final so the listener can see the selection later; its length picks single
		// or bulk behaviour.
		final Serializable[] primaryKeys = getPrimaryKeys();

		ICarinaWidget finalizeDateWidget = getFormWidget(BillingGuiMetafield.INVOICE_FINALIZED_DATE);
		if(finalizeDateWidget != null) {
			finalizeDateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					// Single selection: the due date is worked out from the first invoice's payee
					// customer and the newly chosen finalized date.
					if(primaryKeys.length < 2) {
						IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
						ICarinaWidget dueDateWidget = getFormWidget(BillingGuiMetafield.INVOICE_DUE_DATE);
						Long customerGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("Invoice", primaryKeys[0], BillingField.INVOICE_PAYEE_CUSTOMER);
						Date finalizedDate = (Date) finalizeDateWidget.getValue();
						if (dueDateWidget != null) {
							// dueDateRequired queries BillingSetting again on every date change.
							// The computed due date is set only when the message collector reports
							// no error, so a failing rule leaves the widget unchanged.
							if(dueDateRequired()) {
								MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
								Date dueDate = bilBizFacade.getDueDateBasedOnRule(FrameworkPresentationUtils.getUserContext(), messageCollector,customerGkey,
										finalizedDate);
								if (!messageCollector.hasError()) {
									dueDateWidget.setValue(dueDate);
								}
							}
							else {
								// When no due date is required, the widget is disabled and keeps
								// whatever value it had.
								dueDateWidget.setEnabled(false);
							}
						}
					}
					else if(primaryKeys.length > 1){
						// Several invoices share one finalized date, so no due date is computed;
						// the user is only warned.
						OptionDialog.showMessage(BillingPropertyKeys.INVOICE_DUE_DATE_NOT_TO_BE_ENTERED, FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING,"warningMessage",
								ButtonTypes.OK, null);
					}
				}
			});
		}

		// error out incase dueDateRequired for multiple select
		if(primaryKeys.length > 1 && dueDateRequired()) {
			// Thrown after the listener is attached, so the form fails to configure whenever
			// several invoices are selected and the setting requires a due date.
			throw new BizFailure(BillingPropertyKeys.INVOICE_FINALIZE_MULTI_SELECT_NOT_ALLOWED, null, null);
		}
	}

	/*
	 * Querying BillingSetting to get this value
	 */
	private Boolean dueDateRequired() {
		// Stays false when there is no request context or no matching BillingSetting row.
		Boolean dueDateRequired = false;
		RequestContext context = PresentationContextUtils.getRequestContext();
		if(context != null) {
			// The setting is looked up by facility key, falling back to the complex key when no
			// facility is in the context.
			Serializable fcyGkey = ContextHelper.getFacilityKey(context);
			//if fcyGkey is null then get complex gkey
			if(fcyGkey == null){
				fcyGkey = ContextHelper.getComplexKey(context);
			}
			DomainQuery dq = 
					QueryUtils.createDomainQuery("BillingSetting")
					.addDqField(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED)
					.addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_FACILITY, fcyGkey));
			CrudBizDelegate crudDelegate = (CrudBizDelegate)context.getBean("crudBizDelegate");
			BizResponse bizResponse = crudDelegate.processQuery(context, dq);
			QueryResult queryResult = bizResponse.getQueryResult();
			// Only the first matching row is read, even if the query returns several.
			if(queryResult.getTotalResultCount()!= 0) {
				ValueHolder holder = queryResult.getValueHolder(0);
				dueDateRequired = (Boolean) holder.getFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED);
			}
		}
		// A null flag in the row is treated as false.
		return (dueDateRequired != null && dueDateRequired);
	}
}

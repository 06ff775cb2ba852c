/*
 * Sends an update for the selected batch records, without showing a form, to a posting-logic
 * handler found by the API name given to the constructor, and reports the result in the status
 * bar. execute hands the primary keys to an inner submitter. The submitter builds a BizRequest
 * that targets the mapped handler class and method and carries one CrudOperation with the field
 * changes. It adds a trace-mode flag worked out by querying BatchInvoice, then processes the
 * request through CrudDelegate. A failed response shows a dialog and returns before updateModels,
 * and a successful one updates the models and then shows the success message.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.SubmitWithoutFormCommand;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

public class GenerateBatchInvoiceCommand extends SubmitWithoutFormCommand {
	/**
	 * The API name goes to the superclass and is also kept here, because the inner submitter reads
	 * it when it looks up the handler mapping.
	 */
	public GenerateBatchInvoiceCommand(String inPostingLogicApiName) {
		super(inPostingLogicApiName);
		_postingLogicApiName = inPostingLogicApiName;
	}

	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys, FieldChanges inChanges) {
		BatchInvoiceGeneratorSubmitter updateSubmitter = new BatchInvoiceGeneratorSubmitter(inPrimaryKeys);
		BizResponse response = updateSubmitter.submit(inEntityName, inChanges);
		// Returning early keeps updateModels from running on a failed response, so the models
		// never take in changes the handler rejected.
		if (response.hasRequestFailed()) {
			PropertyKey updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
			MessageDialog.showMessageDialog(response, updateFailedMessage, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			ControllerHelper.setStatusBarMessage(updateFailedMessage);
			return;
		}
		updateModels(response,inEntityName,inPrimaryKeys,inChanges);
		PropertyKey updateSuccessfulMessage = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		ControllerHelper.setStatusBarMessage(updateSuccessfulMessage);
	}

	/**
	 * Class responsible for handling request on update of Metafield form
	 */
	private final class BatchInvoiceGeneratorSubmitter implements CreateFormDataCommand.ICreateSubmitter {

		private BatchInvoiceGeneratorSubmitter(Serializable[] inPrimaryKeys) {
			_primaryKeys = inPrimaryKeys;
		}

		/**
		 * The request runs as the user of the current ULC request context and is sent to whatever
		 * handler class and method the named ApiMapping gives.
		 */
		public BizResponse submit(String inEntityName, FieldChanges inChanges) {
			UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
			UserContext userContext = requestContext.getUserContext();
			BizRequest request = new BizRequest(userContext);
			// lookup the posting logic from name passed in constructor
			ApiMapping mapping = ApiMappings.getApiMapping(_postingLogicApiName);
			request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
			// All selected primary keys go into this single operation, so one request covers every
			// chosen batch with the same field changes.
			CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inChanges, _primaryKeys);
			request.addCrudOperation(crudOperation);

			// Trace mode is on if any selected batch requires tracing. For example, with keys {10,
			// 11} where only 11 is flagged, the query finds a row and the flag is true.
			Boolean trace = getInvoiceTraceMode(_primaryKeys);
			request.setParameter(BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE.getFieldId(), trace);
			BizResponse response = CrudDelegate.processBizRequest(request);
			return response;
		}

		private Boolean getInvoiceTraceMode(Serializable[] inPrimaryKeys) {
			// Matches BatchInvoice rows whose gkey is among the given keys and whose
			// tracing-required field is true.
			DomainQuery dq = QueryUtils.createDomainQuery("BatchInvoice").
					addDqPredicate(PredicateFactory.in(BillingField.BATCH_GKEY, inPrimaryKeys)).
					addDqPredicate(PredicateFactory.eq(BillingField.BATCH_IS_TRACING_REQUIRED, Boolean.TRUE));
			UlcRequestContext request = UlcRequestContextFactory.currentUlcRequestContext();
			BizResponse bizResponse = CrudDelegate.doDomainQuery(request.getUserContext(), dq);
			ValueObject valueObject = bizResponse.getValueObject("BatchInvoice");
			// A missing value object means no selected batch is flagged, so the result is false
			// and never null.
			return (valueObject != null);
		}

		
		/**
		 * These are set once in the constructor, and every submit uses them both for the operation
		 * and for the trace query.
		 */
		private Serializable[] _primaryKeys;
	}

	
	
	/**
	 * This is read by the inner submitter to find the ApiMapping, so it must hold the name given
	 * to the constructor.
	 */
	private String _postingLogicApiName;

}

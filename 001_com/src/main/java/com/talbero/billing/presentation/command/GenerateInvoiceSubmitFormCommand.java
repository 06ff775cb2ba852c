/*
 * Submits the invoice-generation form through its own business request rather than the default
 * submit. The request targets the handler registered under the "bilInvoiceGenerate" API mapping,
 * carries the form's field changes as a single CRUD operation, and also passes the trace-mode flag
 * as a separate request parameter.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;

public class GenerateInvoiceSubmitFormCommand extends SubmitFormCommand {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.command.SubmitFormCommand#submit(java .lang.String, java.io.Serializable,
	 * com.talbero.framework.portal.FieldChanges)
	 */
	@Override
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
		ApiMapping mapping = ApiMappings.getApiMapping("bilInvoiceGenerate");
		// The handler class and method come from the mapping lookup, so the server code that runs
		// is chosen by the mapping and not by this class.
		request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
		CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inOutFieldChanges, null);
		request.addCrudOperation(crudOperation);
		// The trace-mode value is taken from the submitted field changes and copied into a request
		// parameter keyed by the metafield's field id. The cast requires that new value to be a
		// Boolean or null.
		Boolean trace = (Boolean)inOutFieldChanges.getFieldChange(BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE).getNewValue();
		request.setParameter(BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE.getFieldId(), trace);
		BizResponse response = CrudDelegate.processBizRequest(request);
		return response;
	}
}

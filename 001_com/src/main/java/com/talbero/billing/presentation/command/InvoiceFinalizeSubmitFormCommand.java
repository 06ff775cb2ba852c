/*
 * Finalizes the invoices listed in the "source" attribute by sending one CRUD operation, holding
 * the form's field changes and those keys, to the "bilFinalizeInvoiceWithLock" business action.
 * After the usual post-submit handling it shows the response's messages under the finalize-status
 * title.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InvoiceFinalizeSubmitFormCommand
	extends SubmitFormCommand {

    /**
     * @inheritDoc
     */
	@NotNull
	@Override
    public BizResponse submit(String inEntityName,
             Serializable inEntityGkey,
             FieldChanges inOutFieldChanges) {
		
		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        // The keys come from the "source" attribute rather than from inEntityGkey, so several
        // selected rows are finalized in one request. The attribute must be a List of keys.
        List<Serializable> source = (List<Serializable>) getAttribute("source");
		CrudOperation crud = new CrudOperation(null, 2, inEntityName,
			inOutFieldChanges, source.toArray(new Serializable[source.size()]));
		req.addCrudOperation(crud);
		
		return CrudDelegate.executeBizRequest(req, "bilFinalizeInvoiceWithLock");
    }

	@Override
	public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName,
							  Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// The parent's post-submit step runs first, and then the dialog reports the outcome held
		// in the response.
		super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
		MessageDialog.showMessageDialog(getFormController(), inOutBizResponse, null, BillingPropertyKeys.FINALIZE_INVOICE_STATUS);
	}
}

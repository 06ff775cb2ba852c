/*
 * Guards and submits the discard of a finalized invoice. initForm stores the selected key and
 * refuses to open the form unless the invoice status is FINAL. The submit command then sends that
 * stored key and the entered discard notes as a business request, instead of doing a normal entity
 * update.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class InvoiceDiscardFormController extends FormController {
	/**
	 * One slot filled by initForm and later read by the submit command, so initForm must run
	 * before submit.
	 */
	private Serializable[] primaryKeys = new Serializable[1];

	@Override
	public boolean initForm() {
		super.initForm();
		primaryKeys[0] = getPrimaryKeys();
		InvoiceStatusEnum invoiceStatusEnum = (InvoiceStatusEnum) FrameworkPresentationUtils.getEntityFieldValue("Invoice", primaryKeys[0], BillingField.INVOICE_STATUS);
		// Any status other than FINAL, including a null status, shows an application error dialog
		// and returns false, so the form does not open.
		if (!InvoiceStatusEnum.FINAL.equals(invoiceStatusEnum)) {
			MessageDialog.showMessageDialog(BizViolation.create(BillingPropertyKeys.DISCARD_INVOICE_NOT_IN_FINAL, null, null), null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	public ISubmitFormCommand getCreateUpdateDataCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {

			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				// Only the discard notes change is read from the submitted changes; the entity
				// name and gkey arguments are not used.
				String discardNotes = (String) inOutFieldChanges.getFieldChange(BillingField.INVOICE_DISCARD_NOTES).getNewValue();
				BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
				request.setParameter(BillingField.INVOICE_GKEY.getFieldId(), primaryKeys[0]);
				request.setParameter(BillingField.INVOICE_DISCARD_NOTES.getFieldId(), discardNotes);
				// The server-side request "bilDiscardFinalizedInvoice" does the discard, and its
				// response is returned unchanged to the submit listener.
				BizResponse response = CrudDelegate.executeBizRequest(request, "bilDiscardFinalizedInvoice");
				return response;
			}
		};
	}

}

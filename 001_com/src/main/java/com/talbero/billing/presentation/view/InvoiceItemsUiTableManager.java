/*
 * Supplies the delete command for the invoice item table: a show-delete-form command whose execute
 * step first looks up the selected item's invoice and reads that invoice's parent invoice, draft
 * number and status. It passes the status and draft number to
 * InvoiceItemUiTableManager.validateInvoice, then runs the inherited delete flow. When the invoice
 * has a parent invoice, a warning dialog follows. The removal itself is done by a
 * DeleteFormDataCommand that submits to the "bilInvoiceItemDelete" API.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.form.ApiNameDeleteSubmitter;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Map;

public class InvoiceItemsUiTableManager extends DefaultSharedUiTableManager {

	@Override
	protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
		// The anonymous subclass only adds checks around the inherited execute; showing the form
		// and deleting stay in ShowDeleteFormCommand.
		ShowDeleteFormCommand showDelFrmCmd = new ShowDeleteFormCommand(inFormId) {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				// Only the first primary key is read, so with several items selected the invoice,
				// its checks and the warning all come from the first item.
				Serializable invoiceGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem", inPrimaryKeys[0], BillingField.ITEM_INVOICE);
				// A non-null parent invoice is the sole trigger for the warning shown after the
				// delete flow.
				Serializable invoiceParentInvGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Invoice", invoiceGkey, BillingField.INVOICE_PARENT_INVOICE);

				MetafieldIdList argoFields = new MetafieldIdList();
				argoFields.add(BillingField.INVOICE_DRAFT_NBR);
				argoFields.add(BillingField.INVOICE_STATUS);
				// Draft number and status are fetched together in one lookup on the same invoice
				// gkey.
				ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Invoice", invoiceGkey, argoFields, false);
				Long invoiceDraftNumber = (Long) values.getFieldValue(BillingField.INVOICE_DRAFT_NBR);
				InvoiceStatusEnum invoiceStatus = (InvoiceStatusEnum) values.getFieldValue(BillingField.INVOICE_STATUS);

				// Validation runs before super.execute, so an exception raised here propagates and
				// the delete form is never shown.
				InvoiceItemUiTableManager.validateInvoice(invoiceStatus, invoiceDraftNumber);

				super.execute(inEntityName, inPrimaryKeys);
				// The warning is shown after the delegated execute has returned.
				if (invoiceParentInvGkey != null) {
					OptionDialog.showMessage(
							BillingPropertyKeys.INVOICE_IS_UNDER_REGENERATION_ITEMS_DELETED_WILL_NOT_UPDATE_CUE_CME_CAE_STATUS,
							"Deleting the invoice item of a regenerated invoice will not make any change in CUE/CME/CAE", "WARNING!!",
							ButtonTypes.OK, "warningMessage", null);
				}
			}
		};

		DeleteFormDataCommand delFrmDataCmd = new DeleteFormDataCommand();
		delFrmDataCmd.setSubmitter(new ApiNameDeleteSubmitter("bilInvoiceItemDelete"));

		// Links the form command to the data command that carries the API submitter, so confirming
		// the form deletes through that API.
		showDelFrmCmd.setDeleteCommand(delFrmDataCmd);

		return showDelFrmCmd;
	}
}

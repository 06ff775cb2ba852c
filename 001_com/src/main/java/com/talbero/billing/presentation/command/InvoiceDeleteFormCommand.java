/*
 * Deletes the selected invoices only when none of them is finalized, and asks for confirmation
 * first. Each invoice's final number, draft number and status are loaded, and the first invoice
 * with a non-blank final number stops the command with an error dialog, so nothing in the
 * selection is deleted. On Yes, the billing facade reports whether the invoices came from batch
 * generation, which adds a warning before the "bilInvoiceDelete" submit runs.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class InvoiceDeleteFormCommand extends AbstractBaseCommand {

	/**
	 * @inheritDoc
	 */
	@Override
	public Object execute(Map<String, Object> inAttributes) {
		// The selected keys come from the command's source, and the same array is used for the
		// prompt count and for the delete request.
		Serializable[] inPrimaryKeys = getSourceAsArray();
		for (Serializable invGkey : inPrimaryKeys) {
			MetafieldIdList fields = new MetafieldIdList(BillingField.INVOICE_FINAL_NBR, BillingField.INVOICE_DRAFT_NBR,
					BillingField.INVOICE_STATUS);
			ValueObject vao = FrameworkPresentationUtils.getEntityFieldValues("Invoice", invGkey, fields, true);
			String invoiceFinalNbr = (String)vao.getFieldValue(BillingField.INVOICE_FINAL_NBR);
			// A null or whitespace-only final number marks a draft, and any other value counts as
			// finalized.
			boolean invoiceFinalized = StringUtils.isNotBlank(invoiceFinalNbr);

			if (invoiceFinalized) {
				OptionDialog.showError(BillingPropertyKeys.ERRKEY__INVOICE_DELETE_NOT_DRAFT, new Object[] {
						vao.getFieldValue(BillingField.INVOICE_STATUS),
						vao.getFieldValue(BillingField.INVOICE_DRAFT_NBR) },
						FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				return null;
			}
		}
		// The prompt is parameterised with the number of selected keys; for example, 3 selected
		// invoices give a prompt built with 3. The deletion runs inside the answer callback, not
		// in execute itself, which returns null.
		OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, inPrimaryKeys.length), FrameworkPropertyKeys.LABEL_ACTION_DELETE,
				ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
					@Override
					protected void safeExecute(ButtonType inOption) {
						if (!ButtonType.YES.equals(inOption)) {
							PropertyKey message = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
						}

						else {
							IBillingBizFacade bizFacade = (IBillingBizFacade)PortalApplicationContext.getBean("billingBizFacade");
							MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
							// The batch check receives all selected keys at once, so a single
							// warning covers the whole selection.
							boolean isGeneratedThroBatch = bizFacade.isInvoiceGeneratedThroBatch(
									FrameworkPresentationUtils.getUserContext(), messageCollector, inPrimaryKeys);
							java.util.Map<String, Object> args = new HashMap<String, Object>();
							args.put("entityname", "Invoice");
							args.put("entityPrimaryKeys", inPrimaryKeys);
							// For batch-generated invoices, the delete runs from the callback of
							// the OK-only warning, and otherwise it runs straight away.
							if (isGeneratedThroBatch) {
								OptionDialog.showWarning(BillingPropertyKeys.DELETE_DRAFT_INVOCIE_CREATED_BY_BATCH_INVOICE,
										FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.OK, new AbstractCarinaOptionCommand() {
											@Override
											protected void safeExecute(ButtonType inOption) {
												invoiceDelete(args);
											}
										});

							} else {
								invoiceDelete(args);
							}

						}
					}
				});
		return null;
	}

	/**
	 * Hands the entity name and key array built by the caller to a SubmitWithoutFormCommand bound
	 * to "bilInvoiceDelete".
	 */
	private void invoiceDelete(Map<String, Object> inAttributes) {
		final SubmitWithoutFormCommand entityCommand;
		entityCommand = new SubmitWithoutFormCommand("bilInvoiceDelete");
		entityCommand.execute(inAttributes);
	}
}

/*
 * Execute opens a yes/no dialog and returns null, and all further work happens in callbacks. On
 * Yes, the selected keys are stored as this command's entityPrimaryKeys attribute, and the billing
 * facade is asked for batch invoice keys for those invoices. The bilInvoiceDelete action is then
 * submitted with the command's own attribute map. When any batch key comes back, that submit waits
 * until the user dismisses a warning with OK.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Deletes the selected invoices after confirmation. If any of them was generated from a batch invoice,
 * a warning is shown to the user before the deletion.
 */
public class DeleteInvoiceCommand extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		// The delete prompt includes how many rows are selected.
		OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, getSourceAsArray().length), FrameworkPropertyKeys.LABEL_ACTION_DELETE,
								  ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

					@Override
					protected void safeExecute(ButtonType inOption) {

						if (!ButtonType.YES.equals(inOption)) {
							FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED);
							return;
						}
						Serializable[] primaryKeys = DeleteInvoiceCommand.this.getSourceAsArray();
						// The keys go into this command's attributes rather than the argument map,
						// because that attribute map is what both submit paths pass on.
						DeleteInvoiceCommand.this.setAttribute("entityPrimaryKeys", primaryKeys);
						Serializable[] batches = getBatchInvoiceGkeysForInvoices(primaryKeys);
						// A null result and an empty result both mean no invoice came from a
						// batch, so deletion goes ahead without the warning.
						boolean isGeneratedThroBatch = null != batches && batches.length > 0;
						if (isGeneratedThroBatch) {
							OptionDialog.showWarning(BillingPropertyKeys.DELETE_DRAFT_INVOCIE_CREATED_BY_BATCH_INVOICE,
													 FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.OK, new AbstractCarinaOptionCommand() {
														// The warning offers only OK, and this callback
														// ignores the option it receives, so deletion always
														// follows once the warning is closed.
														@Override
														protected void safeExecute(ButtonType inOption) {
															final SubmitWithoutFormCommand entityCommand = new SubmitWithoutFormCommand
																	("bilInvoiceDelete");
															entityCommand.execute(DeleteInvoiceCommand.this.getAttributes());
                                    }
                                 });
                   }else {
							final SubmitWithoutFormCommand entityCommand = new SubmitWithoutFormCommand("bilInvoiceDelete");
							entityCommand.execute(DeleteInvoiceCommand.this.getAttributes());
						}
					}
				});
		return null;
	}

	/**
	 * Fetch batch invoice gkey for each invoice
	 */
	@Nullable
	private Serializable[] getBatchInvoiceGkeysForInvoices(Serializable[] inPrimaryKeys) {
		// Looks up the billing facade by bean name in the portal context and gives it a new
		// message collector for this one call, under the current session's user context.
		IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		return bizFacade.getBatchInvoiceGkeysForInvoices(FrameworkPresentationUtils.getUserContext(), messageCollector, inPrimaryKeys);
	}

}

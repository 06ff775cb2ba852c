/*
 * Asks the user to confirm recalculating the selected invoices. On Yes, it puts the selected keys
 * under "entityPrimaryKeys" in the given argument map and runs the "bilInvoiceRecalc" submit with
 * that map. On any other answer, it sets a nothing-recalculated status bar message when a delete
 * UI processor bean is available.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class RecalculateInvoiceCommand
	extends AbstractBaseCommand {

    /**
     * @inheritDoc
     */
    @Override
    public Object execute(@Nullable final Map<String, Object> inArguments) {
		OptionDialog.showQuestion(BillingPropertyKeys.PROMPT__RECALC_INVOICE,
			BillingPropertyKeys.LABEL_RECALC_INVOICE,
			ButtonTypes.YES_NO,
			new AbstractCarinaOptionCommand() {
				@Override
				protected void safeExecute(ButtonType inOption) {
					if (!ButtonType.YES.equals(inOption)) {
						IDeleteUiProcessor deleteUiProcessor =
							(IDeleteUiProcessor)PresentationContextUtils.getRequestContext().getBean("deleteUiProcessor");
						
						if (deleteUiProcessor != null) {
							PropertyKey message = BillingPropertyKeys.LABEL_NOTHING_RECALCULATED;
							deleteUiProcessor.setStatusBarMessage(message);
						}
					}

					else {
						// The keys are read from the outer command when Yes is chosen and written
						// into the caller's map, so on this path inArguments must be non-null and
						// mutable.
						inArguments.put("entityPrimaryKeys", RecalculateInvoiceCommand.this.getSourceAsArray());
						SubmitWithoutFormCommand entityCommand;
						entityCommand =  new SubmitWithoutFormCommand("bilInvoiceRecalc");
						entityCommand.execute(inArguments);
					}
				}
			});
	
		// Execute returns null; the recalculation happens in the dialog callback.
		return null;
	}
}

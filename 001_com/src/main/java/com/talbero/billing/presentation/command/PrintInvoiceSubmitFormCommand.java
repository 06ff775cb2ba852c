/*
 * Prints invoices, credits or payment items and returns a response that carries any failure
 * instead of throwing it. The entity name is resolved from the argument, then from the
 * "entityname" attribute, then from the parent command's attribute. A printer chosen in the form
 * is resolved to a print service through the billing facade. The resolved name then selects the
 * matching SilentPrinter method.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.SilentPrinter;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import javax.print.PrintService;

import org.jetbrains.annotations.NotNull;

/**
 * This class is used for printing invoice/credit/payment reports
 */
public class PrintInvoiceSubmitFormCommand extends SubmitFormCommand
{
    /**
     * @inheritDoc
     */
	@NotNull
    @Override
    public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges)
    {
        BizResponse response = new BizResponse();
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		Serializable printerGkey = null;
		PrintService printerService = null;
		// An explicit argument takes priority, and the form controller's parent is consulted only
		// when both earlier sources are null.
		if (inEntityName == null) {
			inEntityName = (String)getAttribute("entityname");
		}
		if (inEntityName == null) {
			IBaseCommand parent = (IBaseCommand)getFormController().getAttribute("parent");
			if (parent != null) {
				inEntityName = (String)parent.getAttribute("entityname");
			}
		}
		// With no printer field change, printerService stays null and is passed to the printer as
		// null.
		if (inOutFieldChanges != null && inOutFieldChanges.hasFieldChange(BillingBizMetafield.INVOICE_PRINTER)) {
			printerGkey = (Serializable)(inOutFieldChanges.getFieldChange(BillingBizMetafield.INVOICE_PRINTER).getNewValue());
		}
		if (printerGkey != null) {
			// Errors of the printer lookup are kept on the response, so their cause is reported.
			MessageCollector messageCollector = response.getMessageCollector();
			IBillingBizFacade bilBizFacade = (IBillingBizFacade)PortalApplicationContext.getBean("billingBizFacade");
			printerService = bilBizFacade.getPrintServiceByPrinterGkey(userContext, messageCollector, printerGkey);
		}

		try {
            // A single key is wrapped in a one-element array, so the printers always receive an
            // array; for example, gkey 42 becomes {42}.
            Serializable[] primaryKeys = (Serializable[]) ((inEntityGkey instanceof Serializable[]) ? inEntityGkey : new Serializable[]{inEntityGkey});
			if (inEntityName == null) {
				throw BizFailure.create("Printing entity is null");
			}
			// If a printer was selected but its lookup returned no service, printing stops with a
			// failure before any entity is printed.
			if (printerGkey != null && printerService == null) {
				throw BizFailure.create("Selected printer could not be found");
			}
            switch (inEntityName) {
                case "Invoice":
                    new SilentPrinter().printInvoices(userContext, userContext.getUserLocale(), primaryKeys, printerService);
                    break;
                case "Credit":
                    new SilentPrinter().printCredits(userContext, userContext.getUserLocale(), primaryKeys, printerService);
                    break;
                case "PaymentItem":
                    new SilentPrinter().printPayments(userContext, userContext.getUserLocale(), primaryKeys, printerService);
                    break;
                default:
                    throw BizFailure.create("Printing for entity not supported");
            }
        }
         catch (BizFailure bf) 
         {
                // Failures, including the checks above and an unsupported entity name, end up on
                // the returned response instead of propagating.
                response.registerExceptions(bf);
         }
        catch (Exception e)
        {
                // Any other exception is wrapped in a batch-printing BizFailure that keeps the
                // original as its cause.
                BizFailure bizFailure = new BizFailure(BillingPropertyKeys.ERRORS_IN_BATCH_PRINTING, e, null);
                response.registerExceptions(bizFailure);
        }
	    return response;
    }
}

package com.talbero.billing.presentation.command;

import com.talbero.billing.presentation.InvoiceViewer;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 
 * <p/>
 * <p/>
 * Represents an AbstractBaseCommand instance responsible for opening and viewing an invoice.
 * 
 */
public class ShowInvoiceCommand
	extends AbstractBaseCommand {

	
    /**
     * @inheritDoc
     */
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        // Without a request context nothing is shown and no error is reported.
        if(rc != null){
        	InvoiceViewer invoiceViewer = new InvoiceViewer(MessageCollectorFactory.createMessageCollector());
        	// All keys go to the viewer in one call, unlike credits, which are opened one at a
        	// time.
        	invoiceViewer.viewInvoice(rc.getUserContext(), rc.getLocale(), inPrimaryKeys);
			
        	if (invoiceViewer.hasErrors()) {
				MessageCollector mc = invoiceViewer.getMessageCollector();
				MessageDialog.showMessageDialog(getAttribute("parentWindow"), mc, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			}
        }

    }

	/**
	 * Redefines the execute() method to view the Invoice.
	 *
	 * @param inArguments  the input parameters for the command
	 * @return  always null
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		// Ignores its arguments and always treats the command's source keys as invoices.
		execute("Invoice", getSourceAsArray());
		return null;
	}
}

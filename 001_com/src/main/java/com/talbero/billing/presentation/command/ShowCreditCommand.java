/*
 * Opens a credit view for each selected key through one shared InvoiceViewer. It then shows any
 * errors collected across all keys in a single dialog parented to the "parentWindow" attribute.
 */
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

/**
 * 
 * Represents an AbstractBaseCommand instance responsible for opening and viewing an Credit.
 * 
 */
public class ShowCreditCommand
	extends AbstractBaseCommand {

	
    /**
     * @inheritDoc
     */
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        // Without a request context, nothing is opened and no error is shown.
        if (rc != null) {
        	InvoiceViewer invoiceViewer = new InvoiceViewer(MessageCollectorFactory.createMessageCollector());
        	for(Serializable eachKey : inPrimaryKeys){
        		// The user context comes from rc while the locale comes from the command's own
        		// request context, and each key is viewed separately.
        		invoiceViewer.viewCredit(rc.getUserContext(), getRequestContext().getLocale(), eachKey, PresentationContextUtils.getRequestContext());
        	}
        	
            if (invoiceViewer.hasErrors()) {
                MessageCollector mc = invoiceViewer.getMessageCollector();
                MessageDialog.showMessageDialog(getAttribute("parentWindow"), mc, null,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            }
        }

    }

}

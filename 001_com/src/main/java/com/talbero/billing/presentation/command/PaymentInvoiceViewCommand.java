/*
 * Opens a payment view for each selected key. The key is passed as a payment key when the entity
 * is "Payment" and as a payment-item key when it is "PaymentItem"; any other entity name is only
 * logged. All views share one InvoiceViewer and its message collector, so errors from every key
 * are shown together at the end.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.presentation.InvoiceViewer;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * 
 * Represents an AbstractBaseCommand instance responsible for opening and viewing either a Payment or
 * a PaymentItem.
 * 
 */
public class PaymentInvoiceViewCommand
	extends AbstractBaseCommand {

	
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        UserContext userContext  = requestContext.getUserContext();
       
    	InvoiceViewer invoiceViewer = new InvoiceViewer(MessageCollectorFactory.createMessageCollector());
    	for(Serializable eachKey : inPrimaryKeys){
    		// inEntityName must be non-null here. The viewer receives the key in one of its two
    		// key slots and null in the other.
    		if(inEntityName.equals("Payment")){
    			invoiceViewer.viewPayment(userContext,getRequestContext().getLocale(), eachKey, null,PresentationContextUtils.getRequestContext());
            }
            else if (inEntityName.equals("PaymentItem")){
            	invoiceViewer.viewPayment(userContext,getRequestContext().getLocale(), null, eachKey,PresentationContextUtils.getRequestContext());
            }
            else{
            	LOGGER.error("Entity "+inEntityName +" is not supported for Preview from this View");            	
            }    		
    	}
    	
        // The error dialog appears once, after every key has been tried, and is parented to the
        // "parentWindow" attribute.
        if (invoiceViewer.hasErrors()) {
            MessageCollector mc = invoiceViewer.getMessageCollector();
            MessageDialog.showMessageDialog(getAttribute("parentWindow"), mc, null,
                FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }

    }

	private static final Logger LOGGER = Logger.getLogger(PaymentInvoiceViewCommand.class);
}

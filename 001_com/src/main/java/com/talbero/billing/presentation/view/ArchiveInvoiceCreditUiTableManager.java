/*
 * Lists the archived credits of one archived invoice by running the business request
 * "bilFindArchiveCreditsByInvoice". getArchiveInvoiceGkey takes the invoice key from the parent
 * command's "source" list, and createCustomModel sends it as the archived invoice key parameter.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArchiveInvoiceCreditUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Returns the first element of the parent command's "source" list. It returns null when the
     * "parent" attribute is missing or is not a VariformUiCommand, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public Serializable getArchiveInvoiceGkey(){

        Serializable creditInvoiceArchiveGkey = null;
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand creditInvoiceCommand = (VariformUiCommand)parent;
            List<Serializable> invoiceGkeyList = (List)creditInvoiceCommand.getAttribute("source");
            creditInvoiceArchiveGkey = invoiceGkeyList.get(0);
            return creditInvoiceArchiveGkey;
        }

        return null;
    }

    @Override
    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        // With no parent command, the parameter is set to null and the request still runs; inArgs
        // is never read.
        req.setParameter(BillingArchiveField.AR_INVOICE_GKEY.getFieldId(), getArchiveInvoiceGkey());
        BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "bilFindArchiveCreditsByInvoice");

        return bizResponse.getQueryResult().getRetrievedResults();
    }

}

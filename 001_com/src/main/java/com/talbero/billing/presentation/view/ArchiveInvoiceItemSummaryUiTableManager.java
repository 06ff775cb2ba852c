/*
 * Fills the table with archived invoice item summaries from the business request
 * "bilFindArchiveItemSummaryByInvoice" rather than a domain query. getArchiveInvoiceGkey supplies
 * the request's invoice key by reading the parent command's "source" list.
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

public class ArchiveInvoiceItemSummaryUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Yields the first element of the parent's "source" list when the parent is a
     * VariformUiCommand, and null otherwise. The local variable only holds the value until it is
     * returned.
     */
    private Serializable getArchiveInvoiceGkey(){

        Serializable itemInvoiceArchiveGkey = null;
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand archiveInvoiceCommand = (VariformUiCommand)parent;
            List<Serializable> invoiceGkeyList = (List)archiveInvoiceCommand.getAttribute("source");
            itemInvoiceArchiveGkey = invoiceGkeyList.get(0);
            return itemInvoiceArchiveGkey;
        }
        return null;
    }

    @Override
    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        // A null key is passed through unchanged when no parent command is present, and inArgs is
        // ignored.
        req.setParameter(BillingArchiveField.AR_INVOICE_GKEY.getFieldId(), getArchiveInvoiceGkey());
        BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "bilFindArchiveItemSummaryByInvoice");

        return bizResponse.getQueryResult().getRetrievedResults();
    }
}

/*
 * Builds the credit table for one invoice from a business request instead of a domain query.
 * getInvoiceGkey takes the first key of the parent command's source list. createCustomModel sends
 * that key as the invoice key parameter of the named request and returns the retrieved rows as the
 * table model.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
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

public class InvoiceCreditUiTableManager extends DefaultSharedUiTableManager {
    /**
     * Returns null when the parent is not a command; when the source list has several keys, only
     * the first is used.
     */
    public Serializable getInvoiceGkey() {
        Object parent = getAttribute("parent");
        if (parent != null && parent instanceof VariformUiCommand) {
            VariformUiCommand creditInvoiceCommand = (VariformUiCommand) parent;
            List<Serializable> invoiceGkeyList = (List<Serializable>) creditInvoiceCommand.getAttribute("source");
            Serializable creditInvoiceGkey = invoiceGkeyList.get(0);
            return creditInvoiceGkey;
        }
        return null;
    }

    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        req.setParameter(BillingField.INVOICE_GKEY.getFieldId(), getInvoiceGkey());
        // The request runs under the current user's context, and the named finder determines which
        // credits come back.
        BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "bilFindCreditsByInvoice");
        return bizResponse.getQueryResult().getRetrievedResults();
    }
}

/*
 * Loads the archived items of one invoice through a business request and offers a shared check
 * that rejects work on invoices that are no longer open. The invoice key is the first entry of the
 * parent command's source list. It is sent as the invoice key parameter of the archive request,
 * and the returned rows become the table model. validateInvoice is static so other managers, such
 * as the discount table's delete command, can apply the same status rules.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class InvoiceItemUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Returns null when the parent is not a command; only the first source key is used.
     */
    private Serializable getInvoiceGkey() {
        Object parent = getAttribute("parent");
        if (parent != null && parent instanceof VariformUiCommand) {
            VariformUiCommand invoiceCommand = (VariformUiCommand) parent;
            List<Serializable> invoiceGkeyList = (List<Serializable>) invoiceCommand.getAttribute("source");
            Serializable itemInvoiceGkey = invoiceGkeyList.get(0);
            return itemInvoiceGkey;
        }
        return null;
    }

    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        req.setParameter(BillingField.INVOICE_GKEY.getFieldId(), getInvoiceGkey());
        BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "bilFindArchiveItemsByInvoice");
        return bizResponse.getQueryResult().getRetrievedResults();
    }

    /**
     * Throws a MessageCollectorWrapperException holding one severe message for a final, cancelled
     * or discarded status, with the draft number as the message argument. Any other status,
     * including null, returns normally. Example: status FINAL with draft 42 raises the
     * already-finalized message with argument 42.
     */
    public static void validateInvoice(InvoiceStatusEnum inInvoiceStatus, Long inInvoiceDraftNumber) {
        // A fresh collector is made on each call, so each exception carries only the one message
        // for the status found.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        if (InvoiceStatusEnum.FINAL.equals(inInvoiceStatus)) {
            mc.appendMessage(MessageLevel.SEVERE, BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, new Object[]{inInvoiceDraftNumber});
            throw new MessageCollectorWrapperException(mc);
        }
        if (InvoiceStatusEnum.CANCELLED.equals(inInvoiceStatus)) {
            mc.appendMessage(MessageLevel.SEVERE, BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED, null, new Object[]{inInvoiceDraftNumber});
            throw new MessageCollectorWrapperException(mc);
        }
        if (InvoiceStatusEnum.DISCARDED.equals(inInvoiceStatus)) {
            mc.appendMessage(MessageLevel.SEVERE, BillingPropertyKeys.INVOICE_ALREADY_DISCARDED, null, new Object[]{inInvoiceDraftNumber});
            throw new MessageCollectorWrapperException(mc);
        }
    }

}

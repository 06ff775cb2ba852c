/*
 * Declares crediting of invoices: whole invoices or chosen items, recomputing a credit item's
 * amount and tax after field edits, finalizing a credit, and reading credited totals per invoice
 * item. Only finalizeCredit declares the checked BizViolation.
 */
package com.talbero.billing.business.api;

import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

public interface ICreditManager {
    public static final String BEAN_ID = "creditManager";

    public void creditInvoice(Serializable inInvoiceGkey, Serializable inCustomerGkey);

    /**
     * Percent, total amount and quantity are boxed Doubles, so each may be null at the type level;
     * inCreditBy and a free-text reason travel alongside them.
     */
    public void creditInvoiceItem(Serializable inInvoiceGkey, Serializable[] inItemGkeys,
                                  Double inPercentToCredit, Double inItemTotalCreditAmount,
                                  Double inCrdQuantity, CreditByEnum inCreditBy, String inReason);

    public void recalculateAmountAndTax(CreditItem inCreditItem, FieldChanges inFieldChanges);

    public void finalizeCredit(Credit inCredit) throws BizViolation;

    /**
     * Both total queries take the owning invoice alongside the item and return a boxed Double.
     */
    public Double getCreditItemTotalQtyByInvItemGkey(Invoice invoice, InvoiceItem inInvItem);

    public Double getCreditItemTotalAmountByInvItemGkey(Invoice invoice, InvoiceItem inInvItem);

    public Double getCreditAmount(InvoiceItem inInvItem, Double inPercentToCredit);

    public boolean isCreditItemInCredit(Serializable inItemGkey);
    
    public void updateCreditInvoice(Serializable[] inCreditGkeys, Serializable inInvoiceGkey);
}

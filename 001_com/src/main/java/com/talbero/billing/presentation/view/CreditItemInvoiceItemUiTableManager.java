/*
 * Presents the invoice items of one invoice that still have credit left, as a read-only table.
 * createQuery reads the invoice key from the request context and adds an HQL condition on the
 * credited sums. onSelectionChanged turns the selected keys into a Long array in the request
 * context.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

/**
 * This is TableManager for CreditItemInvoiceItem entity.
 */
public class CreditItemInvoiceItemUiTableManager extends DefaultSharedUiTableManager
{

    /**
     * Create, update and delete are refused whatever the security settings say; every other action
     * defers to the inherited check.
     */
    @Override
    public boolean isGrantedBySecurity(UserAction inAction)
    {
        if (FrameworkUserActions.UPDATE.equals(inAction) || FrameworkUserActions.CREATE.equals(inAction)
                || FrameworkUserActions.DELETE.equals(inAction))
        {
            return false;
        }
        return super.isGrantedBySecurity(inAction);
    }

    @Override
    public DataQuery createQuery()
    {
        DomainQuery query = (DomainQuery) super.createQuery();
        //Restrict only the invoice items that are not fully credited OR atleast one amount and quantity  for an invoice item is not fully credited
        Long invoiceGkey = (Long) PresentationContextUtils.getRequestContext().getAttribute("invoiceGkey");

        // AND binds tighter than OR, so a row passes either when both its rounded amount and its
        // rounded quantity differ from their rounded credited sums, or when no credit item refers
        // to it. For example, amount 100 with credits totalling 40 and quantity 5 with credits
        // totalling 2 passes. Amount 100 credited fully, with quantity still open, fails.
        String hql = "(round(e.itemAmount,0) != (select round(sum(CreditItem.crditmAmount),0) from CreditItem as CreditItem where CreditItem.crditmInvoiceItem=e.itemGkey) and " +
                "round(e.itemQuantity,0) != (select round(sum(CreditItem.crditmQuantity),0) from CreditItem as CreditItem where CreditItem.crditmInvoiceItem=e.itemGkey) or " +
                "e.itemGkey not in (select CreditItem1.crditmInvoiceItem from  CreditItem as CreditItem1 ))";
        query.addDqPredicate(PredicateFactory.hql(hql, null));

        query.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, invoiceGkey));
        return query;
    }

    //Stores the invoice item gkeys of the selected rows as a request attribute.
    @Override
    public void onSelectionChanged(List<Serializable> inSerializableList)
    {
        if (inSerializableList != null && !inSerializableList.isEmpty())
        {
            // Each element is cast to Long, so a non-Long key throws ClassCastException. A null or
            // empty selection leaves the previous array in place.
            Long[] invItmGkeys = new Long[inSerializableList.size()];
            for (int i = 0; i < inSerializableList.size(); i++)
            {
                invItmGkeys[i] = (Long) inSerializableList.get(i);
            }

            getRequestContext().setAttribute("itemGkeys", invItmGkeys);
        }
    }

}

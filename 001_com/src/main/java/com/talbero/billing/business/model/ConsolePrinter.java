package com.talbero.billing.business.model;

import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

/**
 * 
 * <p>
 *  <code>ConsolePrinter</code> is a representation of an individual printer, linked to an individual console.
 * </p>
 *
 */
public class ConsolePrinter extends ConsolePrinterHbr {
    /**
     * Validate changes of fields
     *
     * @param inFieldChanges fieldChanges
     * @return BizViolation object
     */
    public BizViolation validateChanges(FieldChanges inFieldChanges) {
        // Starts from the superclass result, which is passed into any duplicate violation created
        // below.
        BizViolation bizViolation = super.validateChanges(inFieldChanges);

        // A printer may not be added to the same console more than once
        if (inFieldChanges.hasFieldChange(BillingField.CONPRNTR_PRINTER)) {
            // Runs only when the printer itself changes, so edits to other fields skip the
            // duplicate query. The console must already be set, since its key is part of the
            // query.
            Long gkey = ((ArgoPrinter) inFieldChanges.getFieldChange(BillingField.CONPRNTR_PRINTER).getNewValue()).getHwGkey();
            DomainQuery dq = QueryUtils.createDomainQuery("ConsolePrinter")
                    .addDqPredicate(PredicateFactory.eq(BillingField.CONPRNTR_CONSOLE, getConprntrConsole().getPrimaryKey())).
                            addDqPredicate(PredicateFactory.eq(BillingField.CONPRNTR_PRINTER, gkey));
            Boolean printerExist = HibernateApi.getInstance().existsByDomainQuery(dq);
            if (printerExist) {
                bizViolation = BizViolation.create(BillingPropertyKeys.CONSOLE_PRINTER_ALREADY_EXISTS, bizViolation, getConprntrPrinter().getHwId());
            }
        }
        return bizViolation;
    }

}

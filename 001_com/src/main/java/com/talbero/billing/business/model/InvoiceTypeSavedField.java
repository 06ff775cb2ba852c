/*
 * Adds save-time checks to a saved field of an invoice type, guarding its keyword number. When a
 * change sets the keyword number or the field id, domain queries count stored fields of the same
 * invoice type. Each clash stacks one more violation onto whatever the parent validation returned,
 * so several messages can come back together.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

public class InvoiceTypeSavedField extends InvoiceTypeSavedFieldHbr {
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        // Clearing the keyword number gives a null new value, and then both queries below are
        // skipped.
        if (inChanges.hasFieldChange(BillingField.INVTYPFLD_KEY_WORD_NUMBER)) {
            FieldChange kewordNochange = inChanges.getFieldChange(BillingField.INVTYPFLD_KEY_WORD_NUMBER);
            Long keywordNo = (Long) kewordNochange.getNewValue();
            if (keywordNo != null) {
                // Counts stored fields of this invoice type that already hold the new keyword
                // number. For example, setting 3 when another field of the type already has 3
                // gives a count of 1 and a violation.
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceTypeSavedField")
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPFLD_INVOICE_TYPE, getInvtypfldInvoiceType().getInvtypeGkey()))
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPFLD_KEY_WORD_NUMBER, keywordNo));
                if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
                    bv = BizViolation.create(BillingPropertyKeys.INVTYPE_SAVED_FIELD_KEYWORD_NO_ALREADY_ASSIGNED, bv);
                }
                // Uses the id held now, not a changed one, and flags when a stored field of this
                // type with that id already carries any keyword number; the message names this
                // field.
                dq = QueryUtils.createDomainQuery("InvoiceTypeSavedField")
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPFLD_INVOICE_TYPE, getInvtypfldInvoiceType().getInvtypeGkey()))
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPFLD_ID, getInvtypfldId()))
                        .addDqPredicate(PredicateFactory.isNotNull(BillingField.INVTYPFLD_KEY_WORD_NUMBER));
                if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
                    bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_SAVED_FIELD_HAS_KEYWORD_NO, bv, getInvtypfldName());
                }
            }
        }
        if (inChanges.hasFieldChange(BillingField.INVTYPFLD_ID)) {
            FieldChange invtypfldIdchange = inChanges.getFieldChange(BillingField.INVTYPFLD_ID);
            String fieldId = (String) invtypfldIdchange.getNewValue();
            // Runs only when the new id is non-null and this field already has a keyword number.
            // It then looks for a stored field of the same type under the new id that also has a
            // keyword number.
            if (fieldId != null && getInvtypfldKeyWordNumber() != null) {
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceTypeSavedField")
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPFLD_INVOICE_TYPE, getInvtypfldInvoiceType().getInvtypeGkey()))
                        .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPFLD_ID, fieldId))
                        .addDqPredicate(PredicateFactory.isNotNull(BillingField.INVTYPFLD_KEY_WORD_NUMBER));
                if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
                    bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_SAVED_FIELD_HAS_KEYWORD_NO, bv, getInvtypfldName());
                }
            }
        }
        return bv;
    }

}

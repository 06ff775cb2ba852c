/*
 * Declares label property keys, each built by PropertyKeyFactory.keyWithFormat from a key string
 * equal to its field name and an English text.
 */
package com.talbero.billing;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

public interface BillingLabelPropertyKeys {
    public static final PropertyKey LABEL_CREDIT_INVOIE = PropertyKeyFactory.keyWithFormat("LABEL_CREDIT_INVOIE", "Credit Invoice");
    public static final PropertyKey LABEL_CREDIT_INVOICE_ITEM = PropertyKeyFactory.keyWithFormat("LABEL_CREDIT_INVOICE_ITEM", "Credit Invoice Item");

    /**
     * The BIL_ names do not predict their text: BIL_SHOW_INVOICE carries "Preview" and
     * BIL_SHOW_PAYMENT carries "View Receipt".
     */
    public static final PropertyKey BIL_SHOW_INVOICE = PropertyKeyFactory.keyWithFormat("BIL_SHOW_INVOICE", "Preview");
    public static final PropertyKey BIL_PRINT_INVOICES = PropertyKeyFactory.keyWithFormat("BIL_PRINT_INVOICES", "Print");
    public static final PropertyKey BIL_CONSOLE_PRINT = PropertyKeyFactory.keyWithFormat("BIL_CONSOLE_PRINT", "Console Print");
    public static final PropertyKey BIL_SHOW_PAYMENT = PropertyKeyFactory.keyWithFormat("BIL_SHOW_PAYMENT", "View Receipt");
    
}

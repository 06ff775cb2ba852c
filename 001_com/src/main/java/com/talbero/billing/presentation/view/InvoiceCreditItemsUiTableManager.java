/*
 * Feeds the invoice key to a finder query that lists credit items. It reads the key from the
 * master reference attribute of the form controller that opened the table and sets it as the
 * invoice key parameter of the base finder query.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;

import java.io.Serializable;

public class InvoiceCreditItemsUiTableManager extends FinderQuerySharedUiTableManager {
    @Override
    public DataQuery createQuery() {
        FinderQuery query = (FinderQuery) super.createQuery();
        FormController sourceFormController = (FormController)getAttribute("sourceFormController");
        Serializable invoiceGkey = (Serializable)sourceFormController.getAttribute("masterRefFieldValue");

        query.setQueryParameter(BillingField.INVOICE_GKEY.getFieldId(), invoiceGkey);

        return query;
    }

}

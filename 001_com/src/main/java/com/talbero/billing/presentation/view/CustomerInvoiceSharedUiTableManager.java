/*
 * Controls the customer invoice table. A selection enables finalize, edit and delete only while
 * every selected invoice is still unnumbered, and the generic create and update actions are always
 * refused.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CustomerInvoiceSharedUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Finalize, Edit and Delete are enabled only if every selected invoice has a blank final
     * number. The loop stops at the first one with a final number.
     */
    public void onSelectionChanged(List<Serializable> inSerializableList) {

        // Each key is cast to Long, so the selection must hold Long keys.
        Long[] invoiceGkeys = new Long[inSerializableList.size()];
        for (int index = 0; index < inSerializableList.size(); index++) {
            invoiceGkeys[index] = (Long) inSerializableList.get(index);
        }
        // Starts true, so an empty selection enables all three actions.
        boolean canEnable = true;
        for (Serializable invGkey : invoiceGkeys) {
            String invoiceFinalNbr = (String) FrameworkPresentationUtils.getEntityFieldValue("Invoice", invGkey, BillingField.INVOICE_FINAL_NBR);
            // Each pass overwrites the flag, and the break keeps the first false. For keys 3
            // (blank) and 7 (numbered), the loop ends false after checking 7.
            canEnable = StringUtils.isBlank(invoiceFinalNbr);
            if (!canEnable) {break;}
        }
        enableActionElements(BillingUserActions.BIL_INVOICE_FINALIZE, canEnable);
        enableActionElements(BillingUserActions.BIL_INVOICE_EDIT, canEnable);
        enableActionElements(BillingUserActions.BIL_INVOICE_DELETE, canEnable);
    }

    @Override
      public boolean isGrantedBySecurity(UserAction inAction) {
          // Create and update are refused before the base security check is consulted; all other
          // actions defer to it.
          if (FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.UPDATE.equals(inAction)) {
              return false;
          }
          return super.isGrantedBySecurity(inAction);
      }
}

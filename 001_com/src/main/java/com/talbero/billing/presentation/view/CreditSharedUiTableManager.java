/*
 * Enables or disables the delete and finalize actions of the credit table as the selection
 * changes. The choice depends on whether the first selected credit already has a final number.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreditSharedUiTableManager extends DefaultSharedUiTableManager {

    public void onSelectionChanged(List<Serializable> inSerializableList) {
        // A null or empty selection returns early and leaves both actions in their current state.
        if (inSerializableList == null || inSerializableList.isEmpty()){
            return;
        }
        Long[] gkeys = new Long[inSerializableList.size()];
        boolean canEnable;

        for (int index = 0; index < inSerializableList.size(); index++) {
            gkeys[index] = (Long)inSerializableList.get(index);
        }
        if (gkeys.length == 0) {
            return;
        }
        // Only the first selected key is checked: for a selection of keys 5 and 9, credit 5 alone
        // decides. isEmpty is used, so a final number made only of spaces counts as set and
        // disables both actions.
        String creditFinalNbr = (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", gkeys[0], BillingField.CREDIT_FINAL_NBR);
        canEnable = StringUtils.isEmpty(creditFinalNbr);
        enableActionElements(FrameworkUserActions.DELETE, canEnable);
        enableActionElements(BillingUserActions.BIL_CREDIT_FINALIZE, canEnable);
    }
}

/*
 * Controls whether the contract form's addendum table is enabled. The table is re-evaluated when
 * the contract type changes and after the form's values are assigned, so both loading an existing
 * contract and editing the type apply the same rule.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

public class ContractFormController extends FormController {

    private ICarinaWidget _addendumWidget;
    private static final String ADDENDUMS_TAB = "AddendumsTab";

    @Override
    public void configure() {
        super.configure();
        // Without a type widget no listener is attached, and only the loaded values trigger the
        // check.
        final ICarinaWidget contractChoiceWidget = getFormWidget(BillingField.CONTRACT_TYPE);
        if (contractChoiceWidget != null) {
            contractChoiceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    enableAddendumTab();
                }
            });
        }
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        enableAddendumTab();
    }

    /**
     * Addendums are disabled for contracts of type addendum and for contracts not yet saved.
     */
    private void enableAddendumTab() {
        final ICarinaWidget addendumWidget = getFormWidget(BillingBizMetafield.CONTRACT_ADDENDUM_TABLE_KEY);
        if (addendumWidget != null) {
            final ICarinaWidget contractChoiceWidget = getFormWidget(BillingField.CONTRACT_TYPE);
            // If the type widget is missing, only the saved state decides. A new contract with a
            // null gkey stays disabled whatever its type, and a saved ADDENDUM contract stays
            // disabled too.
            if ((contractChoiceWidget != null && ContractTypeEnum.ADDENDUM.equals(contractChoiceWidget.getValue())) ||
                getEntityGkey() == null) {
                addendumWidget.setEnabled(false);
            } else {
                addendumWidget.setEnabled(true);
            }
        }
    }
}

/*
 * Makes each newly created discount type start as ACTIVE. In CREATE mode, fetchCurrentValues loads
 * the framework defaults with no gkey and presets DISCOUNT_STATUS to ACTIVE, so the form shows
 * that status. The submit command also fills in ACTIVE when the field changes carry no status.
 * Updates pass through unchanged.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.DiscountStatusEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class DiscountTypeController extends FormController {
    public ISubmitFormCommand getCreateUpdateDataCommand() {
        return new SubmitFormCommand(this, this.createSubmitFormListener()) {
            @NotNull
            public BizResponse submit(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
                // Only a create without an explicit DISCOUNT_STATUS change is altered; a status
                // the user chose, or any update, reaches the framework submit as it is.
                if (this.getFormAction().equals(FormAction.CREATE) && !inOutFieldChanges.hasFieldChange(BillingField.DISCOUNT_STATUS)) {
                    inOutFieldChanges.setFieldChange(BillingField.DISCOUNT_STATUS, DiscountStatusEnum.ACTIVE);
                }

                return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
            }
        };
    }

    public ValueHolder fetchCurrentValues(final Serializable inEntityGkey) throws BizViolation {
        if (FormAction.CREATE.equals(this.getFormAction())) {
            // No entity exists yet, so defaults are fetched with a null gkey; the cast expects the
            // framework to return a ValueObject.
            final ValueObject valueObject = (ValueObject)super.fetchCurrentValues(null);
            valueObject.setFieldValue(BillingField.DISCOUNT_STATUS, DiscountStatusEnum.ACTIVE);
            return valueObject;
        } else {
            return super.fetchCurrentValues(inEntityGkey);
        }
    }
}

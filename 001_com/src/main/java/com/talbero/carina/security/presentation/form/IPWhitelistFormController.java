/*
 * Maps an empty role on an IP whitelist entry to the marker "-1" and back. After values are
 * assigned on update, a null role widget is shown as "-1". When field changes are collected, a -1
 * role is dropped on create. On update it is dropped if the prior role was null; otherwise it is
 * replaced by a change from the prior role to null.
 */
package com.talbero.carina.security.presentation.form;

import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.SecurityField;

public class IPWhitelistFormController extends FormController {

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();

        // "-1" stands in the role widget for an empty role
        if(FormAction.UPDATE == getFormAction()) {
            ICarinaWidget roleWidget = getFormWidget(SecurityField.IP_WHITELIST_ROLE);
            if(roleWidget != null && roleWidget.getValue() == null) {
                roleWidget.setValue("-1");
            }
        }
    }

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);

        // A role of -1 is turned back into an empty role
        if(FormAction.UPDATE == getFormAction()) {
            FieldChange fieldChange = fieldChanges.getFieldChange(SecurityField.IP_WHITELIST_ROLE);
            // The prior value must be known, because it decides between dropping the change and
            // clearing the role.
            if(fieldChange != null && fieldChange.isPriorValueKnown() && Long.valueOf("-1") == fieldChange.getNewValue()) { //null check
                if(fieldChange.getPriorValue() == null) {
                    // The prior role was empty as well, so no change is sent for the role.
                    fieldChanges.removeFieldChange(fieldChange.getMetafieldId());
                } else  {
                    // The replacement keeps the prior value, so the update clears the stored role
                    // to null.
                    FieldChange newChange = new FieldChange(SecurityField.IP_WHITELIST_ROLE, fieldChange.getPriorValue(), null);
                    fieldChanges.removeFieldChange(fieldChange.getMetafieldId());
                    fieldChanges.setFieldChange(newChange);
                }
            }
        } else if(FormAction.CREATE == getFormAction()) {
            FieldChange fieldChange = fieldChanges.getFieldChange(SecurityField.IP_WHITELIST_ROLE);
            // On create there is no prior role, so -1 just means that no role is set.
            if(fieldChange != null && Long.valueOf("-1") == fieldChange.getNewValue()) { //null check
                fieldChanges.removeFieldChange(fieldChange.getMetafieldId());
            }
        }
        return fieldChanges;
    }
}

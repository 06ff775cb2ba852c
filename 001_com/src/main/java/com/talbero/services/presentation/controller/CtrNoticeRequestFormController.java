package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;

/**
 * Notice request form whose new records are always for units and sent by email.
 */
public class CtrNoticeRequestFormController extends FormController {

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges changes = null;
        try {
            changes = super.getFieldChanges(inValidate);
            // See if this thing is being created, if so, set the logical entity and action. Hidden fields.
            if (getFormAction().equals(FormAction.CREATE)) {
                changes.setFieldChange(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT);
                changes.setFieldChange(ServicesField.NOTICE_ACTION, NoticeActionEnum.EMAIL);
            }

        } catch (BizViolation bizViolation) {
            // A validation failure is passed on to the caller.
            throw bizViolation;
        }

        return changes;
    }

}

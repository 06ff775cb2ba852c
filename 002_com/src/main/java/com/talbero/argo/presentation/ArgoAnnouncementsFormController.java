/*
 * Reuses the announcement form's field-change logic unchanged, returning whatever the base
 * controller produces, including any BizViolation it throws.
 */
package com.talbero.argo.presentation;

import com.talbero.carina.announcement.presentation.form.AnnouncementsFormController;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

public class ArgoAnnouncementsFormController
    extends AnnouncementsFormController
{
    public FieldChanges getFieldChanges(boolean inValidate)
        throws BizViolation
    {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        return fieldChanges;
    }
}

/*
 * Drives the form that grants a permission on an impediment and reports GRANT_PERMISSION as its
 * flag action. initForm opens the form only when the status is REQUIRED and the permission targets
 * the affected entity itself or the same logical entity class. In every other case it shows a
 * message and returns false. includeField hides the guardians field when the impediment has no
 * guardian id.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

public class GrantPermissionFormController extends PermissionBaseFormController {

    protected boolean includeField(final FieldUsage inFieldUsage) {

        // The guardians field appears only when a guardian id is present. All other fields are
        // decided by the base class.
        if (ArgoBizMetafield.FLAG_GUARDIANS.equals(inFieldUsage.getMetafieldId())) {
            return getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID) != null;
        }

        return super.includeField(inFieldUsage);
    }


    @Override
    public boolean initForm() {

        final ValueObject vao = getImpedimentValues();
        // A missing value object yields a null status, which falls through to the
        // add-permission-not-possible message below.
        final Object status = vao == null ? null : vao.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);


        // Only a REQUIRED status can be granted.
        if (FlagStatusEnum.REQUIRED.equals(status)) {
            // appliedKey and appliedLogEnt must be non-null in this branch, because equals is
            // called on them.
            final Serializable appliedKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
            final LogicalEntityEnum appliedLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
            final LogicalEntityEnum affectedLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
            final Serializable affectedEntKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
            // Either match is enough. With applied key 7 and affected key 7 the form opens. With
            // keys 7 and 9 but the same logical entity class it also opens. If both differ, the
            // message names the applied entity class and its id.
            if (appliedKey.equals(affectedEntKey) || appliedLogEnt.equals(affectedLogEnt)) {
                // The base setup runs only on this path, unlike the cancel controller, which runs
                // it before any check.
                return super.initForm();
            } else {
                final String appliedId = (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
                final BizViolation message = BizViolation.create(ArgoPropertyKeys.CANT_GRANT_PERMISSION_TO_GUARDIAN, null, appliedLogEnt, appliedId);
                MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
                return false;
            }
        } else {
            // Reached for any status other than REQUIRED, null included.
            final BizViolation message = BizViolation.create(ArgoPropertyKeys.ADD_PERMISSION_NOT_POSSIBLE, null);
            MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
            return false;
        }

    }

    @Override
    public void hideDialog() {
        getFormUiProcessor().hideWindow(this);
    }

    @Override
    protected FlagActionEnum getFlagAction() {
        return FlagActionEnum.GRANT_PERMISSION;
    }

}

/*
 * Drives the form that cancels a permission on an impediment and reports CANCEL_PERMISSION as its
 * flag action. initForm runs the base setup first, then blocks the form unless the impediment's
 * status is GRANTED. hideDialog closes the window through the form UI processor.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.util.BizViolation;

public class CancelPermissionFormController extends PermissionBaseFormController {

    @Override
    public boolean initForm() {

        // The base setup always runs first, so its work is done even when the status check then
        // rejects the form.
        boolean success = super.initForm();

        final Object status = getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);

        // Any other status, null included, shows the not-possible message and returns false, even
        // when the base setup succeeded.
        if (!(FlagStatusEnum.GRANTED.equals(status))) {
            final BizViolation violation = BizViolation.create(ArgoPropertyKeys.CANCEL_PERMISSION_NOT_POSSIBLE, null);
            MessageDialog.showMessageDialog(violation, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
            success = false;
        }
        return success;

    }

    protected FlagActionEnum getFlagAction() {
        return FlagActionEnum.CANCEL_PERMISSION;
    }


    public void hideDialog() {
        getFormUiProcessor().hideWindow(this);
    }

}

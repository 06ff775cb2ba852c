/*
 * After the inherited configure, shows one of two status images by hiding the other. REQUIRED,
 * CANCELED, ACTIVE and PREREQUISITE hide the check image, and any other status, null included,
 * hides the stop image.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.ui.ICarinaWidget;

/**
 * Form controller for the flag status form. Hides the stop or the check image depending on the impediment status.
 */
public class FlagStatusFormController extends FlagBaseFormController {
    @Override
    protected void configure() {
        super.configure();
        FlagStatusEnum fieldValue = (FlagStatusEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        if (FlagStatusEnum.REQUIRED.equals(fieldValue) || FlagStatusEnum.CANCELED.equals(fieldValue)
                || FlagStatusEnum.ACTIVE.equals(fieldValue) || FlagStatusEnum.PREREQUISITE.equals(fieldValue)) {
            ICarinaWidget actionW = getFormWidget(ArgoGuiMetafield.FLAG_ACTION_CHECK_IMAGE);
            // The form may not contain the image widget, so a missing one is skipped rather than
            // dereferenced.
            if (actionW != null) {
                actionW.setVisible(false);
            }
        } else {
            ICarinaWidget actionW = getFormWidget(ArgoGuiMetafield.FLAG_ACTION_STOP_IMAGE);
            if (actionW != null) {
                actionW.setVisible(false);
            }
        }
    }
}

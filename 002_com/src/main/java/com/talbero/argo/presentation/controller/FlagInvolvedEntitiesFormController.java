/*
 * Keeps the inherited impediment handling and only adjusts the guardian fields during configure.
 * The guardian id and class widgets are made visible when the impediment has a guardian class and
 * invisible when it does not.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.ui.ICarinaWidget;

/**
 * Form controller for the entities involved in a flag. Guardian fields are shown only when the impediment has a guardian.
 */
public class FlagInvolvedEntitiesFormController extends FlagBaseFormController {


    @Override
    protected void configure() {
        super.configure();
        Object fieldValue = getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
        hideGuardianInfo(fieldValue != null);
    }

    /**
     * The boolean is the visibility to set, so true shows the fields; widgets absent from the form
     * are skipped.
     */
    private void hideGuardianInfo(final boolean inIsEnabled) {
        MetafieldIdList pymntFields = getGuardianFields();
        for (final MetafieldId field : pymntFields) {
            ICarinaWidget formWidget = getFormWidget(field);
            if (formWidget != null) {
                formWidget.setVisible(inIsEnabled);
            }
        }
    }

    private MetafieldIdList getGuardianFields() {
        return new MetafieldIdList(
                ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID,
                ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
    }
}

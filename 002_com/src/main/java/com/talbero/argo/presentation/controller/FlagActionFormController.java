/*
 * Flag action form that shows the applied-information fields (impediment date, applied by,
 * reference id and flag note) only when the impediment already has a date. configure reads that
 * date through the base class and sets the visibility of each of these fields found on the form.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.ui.ICarinaWidget;

public class FlagActionFormController extends FlagBaseFormController {

    @Override
    protected void configure() {
        super.configure();
        Object fieldValue = getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_DATE);
        // A non-null date passes true, which makes the fields visible; a null date hides them.
        hideAppliedInfo(fieldValue != null);
    }

    private void hideAppliedInfo(boolean inIsEnabled) {
        MetafieldIdList pymntFields = getAppliedInfoFields();
        for (MetafieldId field : pymntFields) {
            ICarinaWidget formWidget = getFormWidget(field);
            // Fields missing from this form are skipped.
            if (formWidget != null) {
                formWidget.setVisible(inIsEnabled);
            }
        }
    }

    private MetafieldIdList getAppliedInfoFields() {
        return new MetafieldIdList(new MetafieldId[]{ArgoBizMetafield.IMPEDIMENT_DATE,
                ArgoBizMetafield.IMPEDIMENT_APPLIED_BY,
                ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID,
                ArgoBizMetafield.FLAG_NOTE
        });
    }
}

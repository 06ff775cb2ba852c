/*
 * Inspector panel that lists the segments of one batch in a child table, using forms EDI045 and
 * EDI016 and linked through the EDISEG_BATCH field.
 */
package com.talbero.edi.ulc.server.application.controller.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.ulc.server.application.controller.form.EdiSegmentChildTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

public class EdiSegmentInspectorPanel extends AbstractChildTableViewInspectorPanel {

    public EdiSegmentInspectorPanel(Serializable inBatchKey) {
        // Unlike the process and transaction panels, this controller receives only the form ids
        // and the field id, not the batch key; the key is given to the base panel alone.
        super(
            inBatchKey,
            null,
            new EdiSegmentChildTableViewController("EDI045",
                                                   "EDI016",
                                                   EdiField.EDISEG_BATCH.getFieldId()));
    }

    /**
     * The inspector name is translated from INSPECTOR_EDI_SEGMENTS on every call.
     */
    public String getInspectorName() {
        return ViewHelper.getTranslation(
            EdiPropertyKeys.INSPECTOR_EDI_SEGMENTS);
    }
}

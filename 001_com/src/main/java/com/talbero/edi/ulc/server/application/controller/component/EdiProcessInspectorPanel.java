/*
 * Inspector panel that lists the processes of one batch, using a child table controller built on
 * forms EDI018 and EDI019 and linked to the batch through the EDIPROC_BATCH field.
 */
package com.talbero.edi.ulc.server.application.controller.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.ulc.server.application.controller.form.EdiBatchProcessChildTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

public class EdiProcessInspectorPanel extends AbstractChildTableViewInspectorPanel {

    public EdiProcessInspectorPanel(Serializable inBatchKey) {
        // The batch key goes both to the base panel and to the child table controller, together
        // with the id of the linking field.
        super(inBatchKey, null, new EdiBatchProcessChildTableViewController("EDI018", "EDI019", EdiField.EDIPROC_BATCH.getFieldId(), inBatchKey));
    }

    /**
     * The panel's title is the translation of INSPECTOR_EDI_PROCESSES.
     */
    public String getInspectorName() {
        return ViewHelper.getTranslation(EdiPropertyKeys.INSPECTOR_EDI_PROCESSES);
    }
}

/*
 * List model over a LOV with optional leading and trailing static entries and no extra entry,
 * built in full at construction.
 */
package com.talbero.framework.ulc.server.application.model.list;

import com.talbero.framework.presentation.lovs.key.LovKey;

import java.util.List;

public final class LovListModel extends AbstractLovListModel {

    public LovListModel(LovKey inLovKey) {
        this(inLovKey, null, null);
    }

    public LovListModel(LovKey inLovKey, List inLeadingEntries, List inTrailingEntries) {
        super(inLovKey, null, inLeadingEntries, inTrailingEntries);
        fetchLov();
        fetchLovRows();
    }
}

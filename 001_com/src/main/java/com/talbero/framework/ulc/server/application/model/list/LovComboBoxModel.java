/*
 * Combo-box model over a list of values, adding selection tracking to AbstractLovListModel. The
 * constructor loads the LOV first and then builds rows from it.
 */
package com.talbero.framework.ulc.server.application.model.list;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.solvozo.base.application.IComboBoxModel;

import java.util.List;

import org.apache.commons.lang.ObjectUtils;

public final class LovComboBoxModel extends AbstractLovListModel implements IComboBoxModel {

    public LovComboBoxModel(LovKey inLovKey) {
        // A null extra entry matches neither extra-entry kind, so no extra row is added.
        this(inLovKey, null);
    }

    public LovComboBoxModel(LovKey inLovKey, LovExtraEntry inExtraEntry) {
        this(inLovKey, inExtraEntry, null, null);
    }

    public LovComboBoxModel(LovKey inLovKey, LovExtraEntry inExtraEntry, List inLeadingEntries, List inTrailingEntries) {
        super(inLovKey, inExtraEntry, inLeadingEntries, inTrailingEntries);
        // Must run before fetchLovRows, which converts the LOV that this call stores.
        fetchLov();
        fetchLovRows();
    }

    public Object getSelectedItem() {
        return _selectedItem;
    }

    public void setSelectedItem(Object inItem) {
        selectIfChanged(inItem);
    }

    private void selectIfChanged(Object inItem) {
        if (!ObjectUtils.equals(_selectedItem, inItem)) {
            _selectedItem = inItem;
            // Fires only when the new selection differs by null-safe equals, and with -1 bounds
            // rather than a row range.
            fireContentsChanged(this, -1, -1);
        }
    }

    private Object _selectedItem;
}

/*
 * Default shared table behaviour, with its popup menu actions grouped under the "Argo" category.
 */
package com.talbero.argo.presentation.view;

import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class MasterBizUnitUiTableManager extends DefaultSharedUiTableManager {
    public String getPopupMenuGroupCategory() {
        return "Argo";
    }
}

/*
 * Enables or disables the resolve-alarm action of the alarm table according to whether any
 * selected row has already been resolved.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AllEcAlarmsUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public void onSelectionChanged(List<Serializable> inSerializableList) {
        // A null or empty selection leaves the action state as it was.
        if (inSerializableList == null || inSerializableList.isEmpty()) {
            return;
        }

        boolean disableResolveAlarmAction = false;
        // The check reads the table's current selection rather than the passed list. A row counts
        // as resolved when its resolved-by field is present and not blank (whitespace alone is
        // blank), and one such row is enough to disable the action.
        List<ValueHolder> currentSelection = getCurrentSelection();
        if (currentSelection != null) {
            for (ValueHolder valueHolder : currentSelection) {
                if (valueHolder.isFieldPresent(ArgoField.ECALARM_RESOLVED_BY)) {
                    String resolvedBy = (String) valueHolder.getFieldValue(ArgoField.ECALARM_RESOLVED_BY);
                    if (!StringUtils.isBlank(resolvedBy)) {
                        disableResolveAlarmAction = true;
                        break;
                    }
                }
            }
        }

        if (disableResolveAlarmAction) {
            enableActionElements(ArgoUserActions.RESOLVE_ECALARM, false);
        } else {
            enableActionElements(ArgoUserActions.RESOLVE_ECALARM, true);
        }
    }

}

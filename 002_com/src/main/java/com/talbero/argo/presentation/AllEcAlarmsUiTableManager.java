/*
 * Enables the resolve-alarm action only when none of the selected alarm rows already has a
 * resolver recorded.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AllEcAlarmsUiTableManager extends DefaultSharedUiTableManager
{
    @Override
    public void onSelectionChanged(final List<Serializable> inSerializableList)
    {
        boolean disableResolveAlarmAction = false;

        // An empty or missing selection returns before any change, leaving the action as the
        // previous selection set it.
        if (inSerializableList == null || inSerializableList.isEmpty())
        {
            return;
        }

        // Rows are read from the table's current selection; the argument is used only for the
        // emptiness check above.
        List<ValueHolder> currentSelection = getCurrentSelection();

        if (currentSelection != null)
        {
            for (ValueHolder valueHolder : currentSelection)
            {
                String resolvedBy;
                if (valueHolder.isFieldPresent(ArgoField.ECALARM_RESOLVED_BY))
                {
                    resolvedBy = (String) valueHolder.getFieldValue(ArgoField.ECALARM_RESOLVED_BY);

                    // isBlank treats null, empty and whitespace-only text as no resolver. One row
                    // with real text is therefore enough to disable the action, and a null current
                    // selection leaves it enabled.
                    if (!StringUtils.isBlank(resolvedBy))
                    {
                        disableResolveAlarmAction = true;
                        break;
                    }
                }
            }
        }

        if (disableResolveAlarmAction)
        {
            enableActionElements(ArgoUserActions.RESOLVE_ECALARM, false);
        }
        else
        {
            enableActionElements(ArgoUserActions.RESOLVE_ECALARM, true);
        }
    }


}

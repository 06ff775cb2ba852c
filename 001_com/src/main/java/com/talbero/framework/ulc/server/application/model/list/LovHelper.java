package com.talbero.framework.ulc.server.application.model.list;

import com.talbero.framework.presentation.lovs.IValueHolderBackedLovValue;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.search.MasterKeyLovSearchCriteria;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.MapUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class for LOV list models.
 *
 */
final class LovHelper {

    private LovHelper() {
    }

    /**
     * Convert a LOV to a list of LOV rows.
     * @param inLov the LOV to convert 
     * @param inLovKey the LOV key to convert
     * @return the converted rows
     */
    static List convertLovToLovRowList(Lov inLov, LovKey inLovKey) {
        // There is no search string, and -1 is passed as the result limit.
        return convertLovToLovRowList(inLov, inLovKey, null, -1);
    }

    /**
     * Convert a LOV to a list of LOV rows.
     * @param inLov the LOV to convert 
     * @param inLovKey the LOV key to convert
     * @param inSearchString the lov search string
     * @param inMaxResults the maximum number of results to query
     * @return the converted rows
     */
    static List convertLovToLovRowList(Lov inLov, LovKey inLovKey, String inSearchString, int inMaxResults) {
        // Gather local variables.
        // -----------------------------------------------------------------------------------------

        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();

        // Fetch the Collection of LOV values matching the required selection parameters.
        // -----------------------------------------------------------------------------------------

        // Use master key criteria if the LOV key has parameters.
        SearchString lovCriteria;
        // When the key carries parameters, master-key criteria are used, passing the same search
        // string along with the parameter map.
        if (MapUtils.isNotEmpty(inLovKey.getParameterMap())) {
            lovCriteria = new MasterKeyLovSearchCriteria(inSearchString, inLovKey.getParameterMap());
        } else {
            lovCriteria = new SearchString(inSearchString);
        }
        lovCriteria.setMaxResults(inMaxResults);
        Collection lovValues = inLov.getCollection(requestContext, lovCriteria);

        // Convert LovValue to labels+values.
        // -----------------------------------------------------------------------------------------

        if (lovValues != null && !lovValues.isEmpty()) {
            // Convert the LOV values.
            Boolean isValueHolderAware = null; // determined based on first entry.
            List list = new ArrayList(lovValues.size());
            for (Iterator i = lovValues.iterator(); i.hasNext();) {
                LovValue lovValue = (LovValue) i.next();

                // The kind is decided from the first value only. If that value is
                // IValueHolderBackedLovValue, every later value is cast to it; otherwise no value
                // gets a holder.
                if (isValueHolderAware == null) {
                    isValueHolderAware = lovValue instanceof IValueHolderBackedLovValue;
                }

                String value = lovValue.getValue();
                String label = lovValue.getLabel(requestContext);
                // Rows built from a LOV are never marked obsolete here.
                boolean obsolete = false;
                ValueHolder valueHolder = isValueHolderAware ? ((IValueHolderBackedLovValue) lovValue).getValueHolder() : null;
                LovRow lovRow = new LovRow(value, label, obsolete, valueHolder);
                list.add(lovRow);
            }

            return list;
        } else {
            // A null or empty result gives an empty list, so callers add no rows and fire no
            // events.
            return Collections.emptyList();
        }
    }

    /**
     * Returns the one and only real choice for the specified entries, if any. If there is just one entry, then it is
     * returned provided it is not an extra entry. If there are two entries, the first of which is an extra entry and
     * the second not, then the second entry is returned.  Otherwise null is returned.
     * @param inLovRows the entries to check
     * @return the single choice or null
     */
    @Nullable
    public static LovRow getSingleChoice(List inLovRows) {
        // If there is a real selection to be made, then all of the following must be true:
        // -------------------------------------------------------------------------------------------
        // 1: The list of entries must not be empty.
        // 2: The list of entries must not have more than 2 entries.
        // 3: If there are 2 entries, the first must be an extra entry and the second not.
        // 4: If there is 1 entry, it must not be an extra entry.

        if (inLovRows.isEmpty() || inLovRows.size() > 2) {
            // Condition 1 and 2.
            return null;
        } else if (inLovRows.size() == 1) {
            // Condition 4.
            LovRow lovRow = (LovRow) inLovRows.get(0);
            // For example, [A] gives A and [extra] gives null.
            if (lovRow.isExtraEntry()) {
                return null;
            } else {
                return lovRow;
            }
        } else if (inLovRows.size() == 2) {
            // Condition 3.
            LovRow lovRow = (LovRow) inLovRows.get(0);
            // For example, [extra, A] gives A, while [A, extra], [A, B] and [extra, extra] give
            // null. Lists of three or more rows always give null.
            if (lovRow.isExtraEntry()) {
                // First entry is extra entry: second entry must not be an extra entry too.
                lovRow = (LovRow) inLovRows.get(1);
                if (lovRow.isExtraEntry()) {
                    return null;
                } else {
                    return lovRow;
                }
            } else {
                return null;
            }
        } else {
            // unexpected!
            return null;
        }
    }
}

package com.talbero.framework.ulc.server.application.model.list;

import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.DefaultAssignmentComponentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Only a key-to-row map is kept here. The display order is held by the superclass, which is fed
 * through setValues and addLeftValues.
 */
public final class LovAssignmentComponentModel extends DefaultAssignmentComponentModel {

    public LovAssignmentComponentModel(LovKey inLovKey) {
        _lovKey = inLovKey;
        _cache = new HashMap();
        // fetchLov must run before fetchLovRows, which builds the rows from _lov.
        fetchLov();
        fetchLovRows();
    }

    private void fetchLov() {
        UlcRequestContext requestContext = getUlcRequestContext();
        LovFactory lovFactory = requestContext.getLovFactory();
        _lov = lovFactory.fetchLov(_lovKey, requestContext);
    }

    private void fetchLovRows() {
        // Ensure the UI model is empty.
        internalClearLovRows();

        // Add the LOV entries.
        // -------------------------------------------------------------------------------------------------------------
        List converted = Collections.emptyList();
        // When no LOV is found, converted stays as the empty list, so the superclass is still
        // reset to empty values.
        if (_lov != null) {
            converted = LovHelper.convertLovToLovRowList(_lov, _lovKey);
            internalAddLovRows(converted);
        }

        // Update the superclass model.
        setValues(converted, Collections.emptyList());
    }

    /**
     * Reset the model to the specified LOV.
     * @param inLovKey the LOV to use now
     */
    public void reset(LovKey inLovKey) {
        // Only the key changes. The previous rows are discarded by fetchLovRows.
        _lovKey = inLovKey;

        // Re-load the LOV values, and regenerate the model accordingly.
        fetchLov();
        fetchLovRows();
    }

    /**
     * Inserts the specified rows into the model.
     * @param inLovRows rows to insert
     */
    public void add(LovRow[] inLovRows) {
        if (inLovRows == null || inLovRows.length == 0) {
            // nothing to do
            return;
        }

        List lovRowsToAdd = Arrays.asList(inLovRows);
        // Rows are cached before they are handed to the superclass, so lookups by value succeed as
        // soon as the rows appear there.
        internalAddLovRows(lovRowsToAdd);
        addLeftValues(lovRowsToAdd);
    }

    public LovKey getLovKey() {
        return _lovKey;
    }

    public Lov getLov() {
        return _lov;
    }

    /**
     * Rows sharing a key count once, so this can be smaller than the number of rows given.
     */
    public int getSize() {
        // Return the number of cached rows.
        int size = _cache.size();
        return size;
    }

    public LovRow findLovRowForValue(String inValue) {
        LovRow lovRow = (LovRow) _cache.get(inValue);
        return lovRow;
    }

    /**
     * Returns the LOV rows for the specified LOV values.  If any of the values are invalid, they will be represented
     * as nulls in the returned list.
     *
     * @param inValues the values for which to return LOV rows
     * @return list of LOV rows, never null, can contain nulls
     */
    public List findLovRowsForValues(String[] inValues) {
        List lovRows = new ArrayList();
        for (int i = 0; i < inValues.length; i++) {
            String value = inValues[i];
            LovRow lovRow = findLovRowForValue(value);
            lovRows.add(lovRow);
        }

        return lovRows;
    }

    /**
     * Returns the one and only real choice of this model if applicable. If there is exactly one real entry in this
     * model, then that exact entry is returned, otherwise null is returned.  Note that the selected items are not
     * considered - only the original list used to populate the model is used for determining a single choice.
     *
     * @return the one and only real LOV row, never the extra entry, or null if not applicable
     */
    @Nullable
    public LovRow getSingleChoice() {
        // The cached rows are passed through LovHelper, so a row is returned only if it is the
        // single row not flagged as an extra entry.
        if (!_cache.isEmpty()) {
            List lovRows = new ArrayList(_cache.values());
            LovRow singleChoice = LovHelper.getSingleChoice(lovRows);
            return singleChoice;
        } else {
            return null;
        }
    }

    private void internalAddLovRows(List inLovRows) {
        for (int i = 0; i < inLovRows.size(); i++) {
            LovRow lovRow = (LovRow) inLovRows.get(i);
            _cache.put(lovRow.getKey(), lovRow);
        }
    }

    private void internalClearLovRows() {
        // Only the cache is cleared. fetchLovRows then resets the superclass values separately.
        _cache.clear();
    }

    protected UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    /**
     * LOV to display.
     */
    private Lov _lov;

    /**
     * Key of LOV to display.
     */
    private LovKey _lovKey;

    /**
     * Cache of all LOV values represented as LovRow, with the row key as hash key.
     */
    private final Map _cache;
}

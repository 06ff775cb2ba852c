package com.talbero.framework.ulc.server.application.model.list;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.AbstractListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Rows are held twice: _lovRows in display order and _cache keyed by row key. All changes go
 * through the internal helpers so both stay in step and listeners hear of each change. Rows
 * sharing a key both stay in the list, but the cache keeps only the last one added.
 */
public abstract class AbstractLovListModel extends AbstractListModel {

    protected AbstractLovListModel(LovKey inLovKey,
                                   LovExtraEntry inExtraEntry,
                                   List inLeadingEntries,
                                   List inTrailingEntries) {
        _lovKey = inLovKey;
        _extraEntry = inExtraEntry;
        // Entries are copied, so later changes to the caller's list do not affect the model. Null
        // becomes an empty list. Every element must be a String, because getStaticLovRows casts
        // it.
        _leadingEntries = inLeadingEntries == null ? Collections.emptyList() : new ArrayList(inLeadingEntries);
        _trailingEntries = inTrailingEntries == null ? Collections.emptyList() : new ArrayList(inTrailingEntries);
        _lovRows = new ArrayList();
        _cache = new HashMap();
    }

    public final LovKey getLovKey() {
        return _lovKey;
    }

    public final LovExtraEntry getExtraEntry() {
        return _extraEntry;
    }

    public List getLeadingEntries() {
        return new ArrayList(_leadingEntries);
    }

    public List getTrailingEntries() {
        return new ArrayList(_trailingEntries);
    }

    public final Lov getLov() {
        return _lov;
    }

    /**
     * Determine and store the source list of values which this list will render.  Subclasses should call this in
     * their construction.
     */
    protected final void fetchLov() {
        // This only works while a ULC request context is current. If the factory returns null,
        // fetchLovRows adds no LOV values.
        UlcRequestContext requestContext = getUlcRequestContext();
        LovFactory lovFactory = requestContext.getLovFactory();
        _lov = lovFactory.fetchLov(_lovKey, requestContext);
    }

    /**
     * Each block appends at getSize(), so the order of the blocks is the display order. For
     * example, with 2 leading entries, an extra entry, 5 LOV values and 1 trailing entry, the
     * extra row is at index 2, the LOV rows at 3..7 and the trailing row at 8.
     */
    protected final void fetchLovRows() {
        // Ensure the UI model is empty.
        internalClearLovRows();

        // Add the leading entries up front.
        {
            List leadingEntriesRows = getLeadingEntriesLovRows();
            internalAddLovRows(getSize(), leadingEntriesRows);
        }

        // Add the extra entry, if any.
        {
            LovRow extraEntryLovRow = getExtraEntryLovRow();
            if (extraEntryLovRow != null) {
                internalAddLovRow(getSize(), extraEntryLovRow);
            }
        }

        // Now add the rest of the entries.
        // -------------------------------------------------------------------------------------------------------------
        if (_lov != null) {
            List converted = LovHelper.convertLovToLovRowList(_lov, _lovKey);
            internalAddLovRows(getSize(), converted);
        }

        // Add the trailing entries.
        {
            List trailingEntriesRows = getTrailingEntriesLovRows();
            internalAddLovRows(getSize(), trailingEntriesRows);
        }
    }

    /**
     * Returns the LOV row for the current extra entry, if there is one.
     * @return the LOV row for the current extra entry, or null if not applicable
     */
    @Nullable
    private LovRow getExtraEntryLovRow() {
        LovExtraEntry extraEntry = getExtraEntry();
        // Only EXTRA_ENTRY_NONE and EXTRA_ENTRY_WILDCARD produce a row. Any other value, including
        // null, gives no extra row.
        if (extraEntry == LovExtraEntry.EXTRA_ENTRY_NONE || extraEntry == LovExtraEntry.EXTRA_ENTRY_WILDCARD) {
            ExtraEntryValue extraEntryValue = ExtraEntryValue.getExtraEntryValue(extraEntry);
            String value = extraEntryValue.getValue();
            String label = extraEntryValue.getLabel(getUlcRequestContext());
            boolean isObsolete = false;
            boolean isExtraEntry = true;
            boolean isStaticEntry = false;
            // The isExtraEntry flag lets add() keep rows from going in front of it and lets
            // LovHelper.getSingleChoice skip it.
            LovRow lovRow = new LovRow(value, label, isObsolete, isExtraEntry, isStaticEntry);
            return lovRow;
        } else {
            return null;
        }
    }

    /**
     * Returns the list of leading static entry rows for the LOV.
     * @return the list of leading static entry rows for the LOV, never null
     */
    private List getLeadingEntriesLovRows() {
        return getStaticLovRows(_leadingEntries);
    }

    /**
     * Returns the list of trailing static entry rows for the LOV.
     * @return the list of trailing static entry rows for the LOV, never null
     */
    private List getTrailingEntriesLovRows() {
        return getStaticLovRows(_trailingEntries);
    }

    /**
     * Converts a list of static values into LovRow's.
     * @param inEntries the entries to convert
     * @return the converted entries
     */
    private List getStaticLovRows(List inEntries) {
        List lovRows = new ArrayList(inEntries.size());
        for (int i = 0; i < inEntries.size(); i++) {
            String label = (String) inEntries.get(i);
            // A static entry's value is its label, so findLovRowForValue finds it by its display
            // text.
            String value = label;
            boolean isObsolete = false;
            boolean isExtraEntry = false;
            boolean isStaticEntry = true;
            LovRow lovRow = new LovRow(value, label, isObsolete, isExtraEntry, isStaticEntry);
            lovRows.add(lovRow);
        }

        return lovRows;
    }

    /**
     * Reset the model to the specified LOV.
     * @param inLovKey the LOV to use now
     * @param inExtraEntry the extra entry: no entry, empty entry, or wildcard
     * @param inLeadingEntries the leading entries
     * @param inTrailingEntries the trailing entries
     */
    public final void reset(LovKey inLovKey,
                            LovExtraEntry inExtraEntry,
                            List inLeadingEntries,
                            List inTrailingEntries) {
        // All four settings must be replaced before reloading, because fetchLovRows reads them.
        // fetchLov must run first because the rows are built from _lov.
        _lovKey = inLovKey;
        _extraEntry = inExtraEntry;
        _leadingEntries = inLeadingEntries == null ? Collections.emptyList() : new ArrayList(inLeadingEntries);
        _trailingEntries = inTrailingEntries == null ? Collections.emptyList() : new ArrayList(inTrailingEntries);

        // Re-load the LOV values, and regenerate the model accordingly.
        fetchLov();
        fetchLovRows();
    }

    /**
     * Inserts the specified rows into the model. If an extra entry (blank or wildcard) is present as the first entry in
     * this model and the insertion index is zero, then the rows will be inserted at index one instead.
     * @param inLovRows rows to insert
     * @param inInsertionIndex insertion index, inclusive
     */
    public final void add(LovRow[] inLovRows, int inInsertionIndex) {
        if (inLovRows == null || inLovRows.length == 0) {
            // nothing to do
            return;
        }

        // Make sure not to insert any rows before the extra entry (all cases where an extra entry exists), otherwise
        // it would lose its special status.
        if (inInsertionIndex == 0 && !_lovRows.isEmpty() && ((LovRow) _lovRows.get(0)).isExtraEntry()) {
            // Only index 0 is moved. If leading entries sit before the extra entry, it is not at
            // index 0 and nothing is shifted.
            inInsertionIndex = 1; // insert at earliest position after the extra entry
        }

        internalAddLovRows(inInsertionIndex, Arrays.asList(inLovRows));
    }

    public final void remove(LovRow[] inLovRows) {
        if (inLovRows == null || inLovRows.length == 0) {
            // nothing to do
            return;
        }

        // Each row is removed at its first equal occurrence. Rows not present are skipped without
        // error.
        internalRemoveLovRows(Arrays.asList(inLovRows));
    }

    public final void removeAll() {
        internalClearLovRows();
    }

    /**
     * Returns the LOV row at the specified index.
     * @param inIndex the row index
     * @return the LOV row
     */
    public final LovRow getLovRow(int inIndex) {
        // The index must be within 0..getSize()-1, or the list throws IndexOutOfBoundsException.
        return (LovRow) _lovRows.get(inIndex);
    }

    public final int getSize() {
        // NB: this must track _lovRows to avoid inconsistent index based lookups.
        int size = _lovRows.size();
        return size;
    }

    public final Object getElementAt(int inIndex) {
        LovRow lovRow = (LovRow) _lovRows.get(inIndex);
        return lovRow.getLabel();
    }

    /**
     * Returns the extra entry label for this model. Null if none applies.
     * @return the extra entry label for this model or null
     */
    @Nullable
    public final String getExtraEntryLabel() {
        LovExtraEntry extraEntry = getExtraEntry();
        if (extraEntry == LovExtraEntry.EXTRA_ENTRY_NONE || extraEntry == LovExtraEntry.EXTRA_ENTRY_WILDCARD) {
            ExtraEntryValue extraEntryValue = ExtraEntryValue.getExtraEntryValue(extraEntry);
            String extraEntryLabel = extraEntryValue.getLabel(getUlcRequestContext());
            return extraEntryLabel;
        } else {
            return null;
        }
    }

    @Nullable
    public LovRow findLovRowForLabel(String inLabel) {
        // Simply iterate over the rows to match against the label.
        for (int i = 0; i < _lovRows.size(); i++) {
            LovRow lovRow = (LovRow) _lovRows.get(i);
            // This is a linear scan that returns the first match. ObjectUtils.equals lets a null
            // label match a row whose label is null.
            if (ObjectUtils.equals(lovRow.getLabel(), inLabel)) {
                return lovRow;
            }
        }

        return null;
    }

    public final LovRow findLovRowForValue(String inValue) {
        // This looks up the row key only, without scanning the rows. It returns null for an
        // unknown value, or for a row that has been removed.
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
    public final List findLovRowsForValues(String[] inValues) {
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
     * model, then that exact entry is returned, otherwise null is returned.
     * @return the one and only real LOV row, or null if not applicable
     */
    @Nullable
    public final LovRow getSingleChoice() {
        LovRow singleChoice = LovHelper.getSingleChoice(_lovRows);
        return singleChoice;
    }

    private void internalAddLovRow(int inInsertionIndex, LovRow inLovRow) {
        _lovRows.add(inInsertionIndex, inLovRow);
        _cache.put(inLovRow.getKey(), inLovRow);
        // Listeners are told after both the list and the cache are updated, so a listener sees
        // consistent state.
        fireIntervalAdded(this, inInsertionIndex, inInsertionIndex);
    }

    private void internalAddLovRows(int inInsertionIndex, List inLovRows) {
        int newRowsCount = inLovRows.size();
        if (newRowsCount > 0) {
            _lovRows.addAll(inInsertionIndex, inLovRows);
            for (int i = 0; i < inLovRows.size(); i++) {
                LovRow lovRow = (LovRow) inLovRows.get(i);
                _cache.put(lovRow.getKey(), lovRow);
            }
            // The reported range is inclusive. For example, inserting 4 rows at index 3 reports
            // 3..6.
            fireIntervalAdded(this, inInsertionIndex, (inInsertionIndex + newRowsCount) - 1);
        }
    }

    private void internalRemoveLovRow(LovRow inLovRow) {
        // indexOf uses equals. Removing a row also drops the cache entry for its key, even if
        // another row with the same key remains.
        int index = _lovRows.indexOf(inLovRow);
        if (index != -1) {
            _lovRows.remove(index);
            _cache.remove(inLovRow.getKey());
            fireIntervalRemoved(this, index, index);
        }
    }

    private void internalRemoveLovRows(List inLovRows) {
        for (int i = 0; i < inLovRows.size(); i++) {
            LovRow lovRow = (LovRow) inLovRows.get(i);
            internalRemoveLovRow(lovRow);
        }
    }

    private void internalClearLovRows() {
        // A single event covers the whole removed range. No event is fired when the model is
        // already empty.
        int rowCount = _lovRows.size();
        if (rowCount > 0) {
            _lovRows.clear();
            _cache.clear();
            fireIntervalRemoved(this, 0, rowCount - 1);
        }
    }

    protected final UlcRequestContext getUlcRequestContext() {
        // The context is looked up on each call rather than stored, so the model follows whichever
        // request is current.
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
     * Type of extra entry to include: an entry for no value, or the wildcard entry.
     */
    private LovExtraEntry _extraEntry;

    /**
     * Entries added before the regular LOV entries on the component.
     */
    private List _leadingEntries;

    /**
     * Entries added after the regular LOV entries on the component.
     */
    private List _trailingEntries;

    /**
     * All rows of this model, in display order.
     */
    private final List _lovRows;

    /**
     * Cache of all LOV values represented as LovRow, with the row key as hash key.
     */
    private final Map _cache;
}

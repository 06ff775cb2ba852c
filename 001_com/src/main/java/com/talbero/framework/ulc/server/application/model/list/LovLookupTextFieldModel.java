package com.talbero.framework.ulc.server.application.model.list;

import com.valnevo.ulc.community.lookup.application.AbstractLookupTextFieldModel;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Lookup model over the rows of an LOV. When an extra entry applies, its row is kept at index 0.
 * _cache maps each row key to its row so that lookups by value avoid scanning.
 */
public final class LovLookupTextFieldModel extends AbstractLookupTextFieldModel {

    public LovLookupTextFieldModel(LovKey lovKey, LovExtraEntry extraEntry) {
        // -1 is also the limit used for LOVs that are not ILargeLov, so a model built here passes
        // no result limit on.
        this(lovKey, extraEntry, -1);
    }

    /**
     * Standard constructor.
     *
     * @param lovKey      the LOV key to display in the entry field
     * @param extraEntry  the extra entries to include as selections
     * @param maxCount    If this is set and the underlying LOV is an instance of {@link ILargeLov},
     *                    refresh queries will be limited to this number of results
     */
    public LovLookupTextFieldModel(LovKey lovKey, LovExtraEntry extraEntry, final int maxCount) {
        _lovKey = lovKey;
        _extraEntry = extraEntry;
         _maxLookupSize = maxCount;
        // Both collections must exist before fetchLovRows runs, because internalSetLovRows clears
        // them in place.
        _lovRows = new ArrayList();
        _cache = new HashMap();

        // The LOV must be fetched before the rows are built from it. If fetchLov leaves _lov null,
        // the model holds only the extra-entry row, if there is one.
        fetchLov();
        fetchLovRows(null);
    }

    /**
     * Returns the current LovKey currently set in this display.
     *
     * @return  current LovKey
     */
    public LovKey getLovKey() {
        return _lovKey;
    }

    /**
     * Returns the current extra LOV entry set as part of this choice model.
     *
     * @return  extra LOV entry specified
     */
    public LovExtraEntry getExtraEntry() {
        return _extraEntry;
    }

    /**
     * Returns the LOV currently controlling this display.
     *
     * @return    current LOV controlling this model
     */
    public Lov getLov() {
        return _lov;
    }

    /**
     * Fetches the new LOV from the server.
     */
    private void fetchLov() {
        UlcRequestContext ulcRequestContext = getUlcRequestContext();
        LovFactory lovFactory = ulcRequestContext.getLovFactory();
        _lov = lovFactory.fetchLov(_lovKey, ulcRequestContext);
    }


    /**
     * Fetches a new LOV rows for display for the current
     *
     * @param inSearchString optional search string
     */
    private void fetchLovRows(String inSearchString) {
        // Build a set of rows for our LOV selector.
        List lovRows = new ArrayList();
        if (_lov != null) {
            // Determine if we need to restrict the results.
            int maxLookupSize = -1;
            // Only an ILargeLov gets the configured limit. Every other LOV is converted with -1.
            if (_lov instanceof ILargeLov) {
                maxLookupSize = _maxLookupSize;
            }

            List converted = LovHelper.convertLovToLovRowList(_lov, _lovKey, inSearchString, maxLookupSize);
            lovRows.addAll(converted);
        }

        LovRow extraEntryLovRow = getExtraEntryLovRow();
        if (extraEntryLovRow != null) {
            // The extra-entry row goes to the head of the list. add() relies on this when it moves
            // insertions past index 0.
            lovRows.add(0, extraEntryLovRow);
        }

        internalSetLovRows(lovRows);
    }


    private @Nullable LovRow getExtraEntryLovRow() {
        LovExtraEntry extraEntry = getExtraEntry();
        // A row is built only for EXTRA_ENTRY_NONE and EXTRA_ENTRY_WILDCARD. Any other value,
        // including null, gives no extra row.
        if (extraEntry == LovExtraEntry.EXTRA_ENTRY_NONE
            || extraEntry == LovExtraEntry.EXTRA_ENTRY_WILDCARD) {
            ExtraEntryValue extraEntryValue = ExtraEntryValue.getExtraEntryValue(extraEntry);
            String value = extraEntryValue.getValue();
            String label = extraEntryValue.getLabel(getUlcRequestContext());
            boolean isObsolete = false;
            boolean isExtraEntry = true;
            boolean isStaticEntry = false;
            LovRow lovRow = new LovRow(value, label, isObsolete, isExtraEntry, isStaticEntry);
            return lovRow;
        } else {
            return null;
        }
    }

    /**
     * Resets the list entries to match the new key and extra entry.
     *
     * @param inLovKey  new LOV key
     * @param inExtraEntry new extra entry.
     */
    public void reset(LovKey inLovKey, LovExtraEntry inExtraEntry) {
        // reset keeps _maxLookupSize from construction. Only the key and extra entry change.
        _lovKey = inLovKey;
        _extraEntry = inExtraEntry;

        fetchLov();
        fetchLovRows(null);
    }

    /**
     * Failures are reported through MessageUtils instead of being thrown to the caller. A failure
     * before internalSetLovRows runs leaves the previous rows and cache unchanged.
     */
    public void filter(String inSearchString) {
        try {
            fetchLovRows(inSearchString);
        } catch (Exception exc) {
            MessageUtils.handleException(exc);
        }
    }

    public void add(LovRow[] inLovRows, int inInsertionIndex) {
        // A null or empty array is a no-op and fires no change event.
        if (inLovRows == null || inLovRows.length == 0) {
            return;
        }

        // If we've got any extra entries, we need to shift the starting point up
        // one position to ensure that the extray entries stay at the "head" of the list.
        if (inInsertionIndex == 0 && !_lovRows.isEmpty() && ((LovRow) _lovRows.get(0)).isExtraEntry()) {
            inInsertionIndex = 1;
        }

        internalAddLovRows(inInsertionIndex, Arrays.asList(inLovRows));
    }


    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getSize()-1.
     */
    public LovRow getLovRow(int inIndex) {
        return (LovRow) _lovRows.get(inIndex);
    }


    @Override
    public int getSize() {
        int size = _lovRows.size();
        return size;
    }


    @Override
    public String getEntryAt(int inIndex) {
        LovRow lovRow = (LovRow) _lovRows.get(inIndex);
        return lovRow.getLabel();
    }


    /**
     * Uses the same test as getExtraEntryLabel's row builder, so this is null exactly when no
     * extra row is added.
     */
    public @Nullable String getExtraEntryLabel() {
        LovExtraEntry extraEntry = getExtraEntry();
        if (extraEntry == LovExtraEntry.EXTRA_ENTRY_NONE
            || extraEntry == LovExtraEntry.EXTRA_ENTRY_WILDCARD) {
            ExtraEntryValue extraEntryValue = ExtraEntryValue.getExtraEntryValue(extraEntry);
            String extraEntryLabel = extraEntryValue.getLabel(getUlcRequestContext());
            return extraEntryLabel;
        } else {
            return null;
        }
    }


    /**
     * Linear scan that returns the first row with an equal label. ObjectUtils.equals lets a null
     * label match a null argument.
     */
    public @Nullable LovRow findLovRowForLabel(String inLabel) {
        for (int i = 0; i < _lovRows.size(); i++) {
            LovRow lovRow = (LovRow) _lovRows.get(i);
            if (ObjectUtils.equals(lovRow.getLabel(), inLabel)) {
                return lovRow;
            }
        }

        return null;
    }


    /**
     * Looks the row up by key in _cache. Returns null for a key not in the current rows.
     */
    public LovRow findLovRowForValue(String inValue) {
        LovRow lovRow = (LovRow) _cache.get(inValue);
        return lovRow;
    }

    /**
     * The result has the same length and order as inValues. Unknown values give null entries. A
     * null array throws NullPointerException.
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


    public @Nullable LovRow getSingleChoice() {
        LovRow singleChoice = LovHelper.getSingleChoice(_lovRows);
        return singleChoice;
    }

    /**
     * Replaces the list and rebuilds the cache from scratch. Among rows with the same key, the
     * last one wins in the cache.
     */
    private void internalSetLovRows(List inLovRows) {
        _lovRows.clear();
        _lovRows.addAll(inLovRows);
        _cache.clear();
        for (int i = 0; i < inLovRows.size(); i++) {
            LovRow lovRow = (LovRow) inLovRows.get(i);
            _cache.put(lovRow.getKey(), lovRow);
        }

        fireLookupTextFieldDataChanged();
    }

    /**
     * Adds to the cache without clearing it, so a new row overwrites any cached row with the same
     * key. Nothing happens for an empty list, and no event is fired.
     */
    private void internalAddLovRows(int inInsertionIndex, List inLovRows) {
        int newRowsCount = inLovRows.size();
        if (newRowsCount > 0) {
            _lovRows.addAll(inInsertionIndex, inLovRows);
            for (int i = 0; i < inLovRows.size(); i++) {
                LovRow lovRow = (LovRow) inLovRows.get(i);
                _cache.put(lovRow.getKey(), lovRow);
            }

            fireLookupTextFieldDataChanged();
        }
    }


    /**
     * Resolved anew on every call, so it depends on a current ULC request context being present.
     */
    protected UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }


    /** The LOV displayed for this lookup field. */
    private Lov _lov;

    /** The LOV key currently controlling this lookup field. */
    private LovKey _lovKey;

    /** Id of the extra entry to include, if any. */
    private LovExtraEntry _extraEntry;

    /** Maximum lookup size set for underlying LOV, if any. */
    private final int _maxLookupSize;

    /** An {@link List} of {@link LovRow}s. */
    private final List _lovRows;

    /** Map of values -> {@link LovRow}s. */
    private final Map _cache;
}

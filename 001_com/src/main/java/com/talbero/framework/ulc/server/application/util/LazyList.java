package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.presentation.util.ICacheFilter;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.IRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy list implementation that decorates the {@link IRowProvider} with an internal {@link List}.
 * 
 */
public class LazyList implements ICacheStrategy {

    /**
     * The cache holds rows 0 to size-1 in provider order. It only grows at the end.
     */
    private final List _cache = new ArrayList();
    private final IRowProvider _rowProvider;
    private int _lookAhead;
    
    /**
     * Constructs a lazy list from an row provider and a look-ahead range. 
     * 
     * @param inRowProvider Row provider used to retrieve data.
     * @param inLookAhead Look-ahead range: when the cache has to be populated, rows are fetched
     *                    up to the index of the row currently accessed increased by this parameter.
     */
    public LazyList(IRowProvider inRowProvider, int inLookAhead) {
        _rowProvider = inRowProvider;
        _lookAhead = inLookAhead;
    }

    @Override
    public Object get(int inRowIndex) {
        // A negative index skips enlarging and fails in ArrayList.get. An index past the
        // provider's last row fails after the fetch.
        if (enlargeListNeeded(inRowIndex)) {
            enlargeList(inRowIndex);
            assertValidRowIndex(inRowIndex);
        }
        return _cache.get(inRowIndex);
    }

    /**
     * Returns true if the cache has to be enlarged for the given row index.
     */
    private boolean enlargeListNeeded(int inRowIndex) {
        return inRowIndex >= _cache.size();
    }

    /**
     * Populates the cache up to the row indicated by inRowIndex + look-ahead. 
     */
    private void enlargeList(int inRowIndex) {
        int rowIndexFrom = _cache.size();
        // stay within the upper bound boundaries.
        int rowIndexTo = (_lookAhead == Integer.MAX_VALUE) ? Integer.MAX_VALUE : inRowIndex + _lookAhead;
        List newRows = _rowProvider.getRows(rowIndexFrom, rowIndexTo);
        // rowIndexFrom equals the current size, so this appends.
        _cache.addAll(rowIndexFrom, newRows);
    }

    private void assertValidRowIndex(int inRowIndex) {
        if (enlargeListNeeded(inRowIndex)) {
            throw new IndexOutOfBoundsException("Illegal row index: " + inRowIndex);
        }
    }
    
    @Override
    public void set(int inRowIndex, Object inElement) {
        // Indexes beyond the cached range are ignored. Nothing is fetched for them.
        if (!enlargeListNeeded(inRowIndex)) {
            _cache.set(inRowIndex, inElement);
        }
    }
    
    @Override
    public int size() {
        // This counts cached rows only, not all rows the provider can return.
        return _cache.size();
    }
    
    @Override
    public void clear() {
        _cache.clear();
    }

    @Override
    public int indexOf(ICacheFilter inFilter) {
        // Only rows already cached are searched. Unloaded rows are never fetched here.
        for (int i = 0; i < _cache.size(); i++) {
            Object element = _cache.get(i);
            if (inFilter.accept(element)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List filter(ICacheFilter inFilter) {
        List result = new ArrayList();
        // Only rows already cached are searched. Unloaded rows are never fetched here.
        for (int i = 0; i < _cache.size(); i++) {
            Object element = _cache.get(i);
            if (inFilter.accept(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public IRowProvider getRowProvider() {
        return _rowProvider;
    }
    
    public int getLookAhead() {
        return _lookAhead;
    }
    
    public void setLookAhead(int inLookAhead) {
        _lookAhead = inLookAhead;
        // The cache is cleared, so rows are refetched with the new look-ahead on the next get.
        clear();
    }

    protected List getCache() {
        // Returns the live cache, not a copy.
        return _cache;
    }
}

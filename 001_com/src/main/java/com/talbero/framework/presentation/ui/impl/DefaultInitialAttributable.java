/*
 * Holds one read-only copy of an initial attribute map, which can be set once and then read.
 * Reading before it is set throws. dispose drops the map.
 */
package com.talbero.framework.presentation.ui.impl;

import com.talbero.framework.presentation.ui.IInitialAttributable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A default implementation of an IInitialAttributable.
 *
 */
public class DefaultInitialAttributable implements IInitialAttributable {
    @Override
    public boolean isInitialized() {
        return _isAttributesInit;
    }

    @Override
    public void dispose() {
        if (_isDisposed) {
            return;
        }
        _attributes = null;
        _isDisposed = true;
    }

    @Override
    public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
        if (_isAttributesInit) {
            // Uses equals rather than identity: a new map with the same entries returns without
            // change, while different entries throw.
            if (_attributes.equals(inAttributes)) {
                return;
            }
            throw new IllegalStateException("Already initialized.");
        }
        // Because the map is copied and then wrapped, later changes to the caller's map do not
        // show here, and readers cannot modify the result.
        _attributes = Collections.unmodifiableMap(new HashMap<String, Object>(inAttributes));
        _isAttributesInit = true;
    }

    @Override
    @NotNull
    public Map<String, Object> getInitialAttributes() {
        // Throws rather than returning an empty map, so hasInitialAttributes is the check to use
        // first.
        if (!_isAttributesInit) {
            throw new IllegalStateException("Must first call setInitialAttributes().");
        }
        return _attributes;
    }

    @Override
    public boolean hasInitialAttributes() {
        return _isAttributesInit;
    }

    private boolean _isDisposed = false;
    private boolean _isAttributesInit = false;
    private Map<String, Object> _attributes;
}

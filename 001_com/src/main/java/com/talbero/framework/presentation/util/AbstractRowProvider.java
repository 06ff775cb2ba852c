/*
 * Base for row providers that enforces initialize-before-read. Subclasses supply initialize and
 * internalGetRows, and getRows refuses to run until initializeIfNeeded has run once. reset clears
 * the flag, so the next initializeIfNeeded runs initialize again. An optional custom row-data
 * function can be attached fluently and is kept in a protected field for subclasses.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * Provides default functionality for {@link com.talbero.framework.presentation.util.IRowProvider}-derived classes.
 */
public abstract class AbstractRowProvider implements IRowProvider {

    private boolean _initialized = false;

    @Nullable
    protected Function<DomainQuery, List<ValueHolder>> _customRowDataProvider;

    protected boolean isInitialized() {
        return _initialized;
    }

    protected void setInitialized(boolean inInitialized) {
        _initialized = inInitialized;
    }

    @Override
    public IRowProvider withCustomRowDataProvider(@Nullable Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider) {
        _customRowDataProvider = inCustomRowDataProvider;
        return this;
    }

    public boolean initializeIfNeeded() {
        if (!isInitialized()) {
            // The flag is set in finally, so an initialize that throws still counts as done and is
            // not run again until reset.
            try {
                initialize();
            } finally {
                setInitialized(true);
            }
            // True means initialize ran on this call; false means it had already run.
            return true;
        }
        return false;
    }

    abstract protected void initialize();

    public void reset() {
        _initialized = false;
    }

    public void resetComparator() {
    }

    public List getRows(int inRowIndexFrom, int inRowIndexTo) {
        // Delegates with null constraints.
        return getRows(inRowIndexFrom, inRowIndexTo, null);
    }

    @SuppressWarnings("unchecked")
	public List getRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {
        // Throws IllegalStateException before initialization; the row bounds and constraints are
        // passed on unchecked.
        if (!isInitialized()) {
            throw new IllegalStateException("Row provider must be initialized");
        }
        List rows = internalGetRows(inRowIndexFrom, inRowIndexTo, inConstraints);
		return rows;
	}

    abstract protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints);

}

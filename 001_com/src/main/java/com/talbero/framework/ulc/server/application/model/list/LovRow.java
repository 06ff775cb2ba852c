/*
 * Holds one entry of a list of values: a key, a display label, and flags marking it obsolete, an
 * extra entry or a static entry, with an optional ValueHolder of further values. After
 * construction, only the new-entry flag can change through a setter.
 */
package com.talbero.framework.ulc.server.application.model.list;

import com.talbero.framework.util.ValueHolder;

/**
 * A single LOV row.
 *
 */
public final class LovRow {

    public LovRow(String inKey, String inLabel, boolean inIsObsolete) {
        this(inKey, inLabel, inIsObsolete, false, false);
    }

    /**
     * The delegated constructor sets the values to null, so the holder must be assigned after it.
     * Rows built here are never extra or static entries.
     */
    public LovRow(String inKey, String inLabel, boolean inIsObsolete, final ValueHolder inValues) {
        this(inKey, inLabel, inIsObsolete, false, false);
        _values = inValues;
    }

    /**
     * Both shorter constructors pass false for the extra-entry and static-entry flags. Rows built
     * directly here always start with no values.
     */
    public LovRow(String inKey,
                  String inLabel,
                  boolean inIsObsolete,
                  boolean inIsExtraEntry,
                  boolean inIsStaticEntry) {
        _key = inKey;
        _label = inLabel;
        _isObsolete = inIsObsolete;
        _isExtraEntry = inIsExtraEntry;
        _isStaticEntry = inIsStaticEntry;
        _values = null;
    }


    public String getKey() {
        return _key;
    }


    public String getLabel() {
        return _label;
    }


    public boolean isObsolete() {
        return _isObsolete;
    }


    public boolean isExtraEntry() {
        return _isExtraEntry;
    }

    public boolean isStaticEntry() {
        return _isStaticEntry;
    }

    public ValueHolder getValues() {
        return _values;
    }


    /**
     * False until setAsNewEntry is called, because no constructor sets it.
     */
    public boolean isNewEntry() {
        return _isNewEntry;
    }


    public void setAsNewEntry(boolean inNewEntry) {
        _isNewEntry = inNewEntry;
    }


    private final String _key;
    private final String _label;
    private final boolean _isObsolete;
    private final boolean _isExtraEntry;
    private final boolean _isStaticEntry;
    private boolean _isNewEntry;
    private ValueHolder _values;
}

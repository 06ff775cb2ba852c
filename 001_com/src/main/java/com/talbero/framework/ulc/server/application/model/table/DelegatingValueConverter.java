/*
 * Wraps another IValueConverter and forwards both convert variants and the table definition getter
 * and setter to it unchanged. This lets it stand in wherever an IValueConverter is expected.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.util.ValueHolder;

@Deprecated
public class DelegatingValueConverter implements IValueConverter {
    /**
     * The target holds the table definition; this wrapper keeps no state besides the target
     * reference.
     */
    public DelegatingValueConverter(final IValueConverter inTarget) {
        _target = inTarget;
    }

    public Object convert(final Object inValue, final MetafieldId inColumn) {
        return _target.convert(inValue, inColumn);
    }

    public Object convert(final Object inValue, final MetafieldId inColumn, final ValueHolder inValueHolder) {
        return _target.convert(inValue, inColumn, inValueHolder);
    }

    public ITableDefinition getTableDefinition() {
        return _target.getTableDefinition();
    }

    public void setTableDefinition(final ITableDefinition inTableDefinition) {
        _target.setTableDefinition(inTableDefinition);
    }

    // private members

    private final IValueConverter _target;
}

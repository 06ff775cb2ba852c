package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldId;

@Deprecated
public class DelegatingValueConverter implements IValueConverter {
    public DelegatingValueConverter(final IValueConverter inTarget) {
        _target = inTarget;
    }

    /**
     * Passes each conversion unchanged to the converter given at construction; a null target fails
     * at the first convert.
     */
    public Object convert(final Object inValue, final MetafieldId inColumn) {
        return _target.convert(inValue, inColumn);
    }

    // private members

    private final IValueConverter _target;
}

/*
 * Pairs an array of Hibernate Types with an array of values and hands both back as given.
 */
package com.talbero.framework.persistence.queryexecution;

import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;

public class TypesValuesConversionResult { // result struct

    @NotNull
    private final Type[] _types;
    @NotNull
    private final Object[] _values;

    /**
     * Both arrays are kept by reference, so the caller and this object share them; their lengths
     * are not compared here.
     */
    TypesValuesConversionResult(@NotNull Type[] inTypes, @NotNull Object[] inValues) {
        _types = inTypes;
        _values = inValues;
    }

    @NotNull
    public Type[] getTypes() {
        return _types;
    }

    @NotNull
    public Object[] getValues() {
        return _values;
    }
}

/*
 * Holds a key name and an ordered label-to-value map for building a dynamic Lov. Equality and
 * hashing come only from the name, so the elements are ignored.
 */
package com.talbero.framework.presentation.lovs.key;

import java.util.LinkedHashMap;

/**
 * Gives support for dynamic Lovs.
 */

public class DynamicLovKey extends AbstractLovKey {
    public DynamicLovKey(String inKey, LinkedHashMap inElements) {
        _key = inKey;
        _elements = inElements;
    }

    public String getKey() {
        return _key;
    }

    public LinkedHashMap getElements() {
        return _elements;
    }

    private final String _key;
    private final LinkedHashMap _elements;
}

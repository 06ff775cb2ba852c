/*
 * Pairs a caller-chosen key string with the value objects used to fill a custom values list.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.lovs.key.AbstractLovKey;
import com.talbero.framework.util.ValueObject;

public class CustomValuesLovKey extends AbstractLovKey {

    /**
     * The array is stored as given and returned by getValueObjects.
     */
    public CustomValuesLovKey(String inLoveKey, ValueObject[] inLovValues) {
        _loveKey  = inLoveKey;
        _valueObjects = inLovValues;
    }

    @Override
    public String getKey() {
        return _loveKey;
    }

    public ValueObject[] getValueObjects(){
        return _valueObjects;
    }

    private String _loveKey;
    private ValueObject[] _valueObjects;
}

/*
 * Holds one data line as a string array and returns its fields by position.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.xpscache.sparcsio.AttributeClass;

/**
 * ReferenceRow
 */
public class ReferenceRow {

    public void setAttributeClass(AttributeClass inAttributeClass) {
    }

    public void setData(String[] inData) {
        _data = inData;
    }

    /**
     * An index at or past the end gives null instead of throwing; for ["a","b"], getValue(2) is
     * null.
     */
    public String getValue(int inIndex) {
        String value = null;
        if (inIndex < _data.length) {
            value = _data[inIndex];
        }
        return value;
    }

    private String _data[];
}

package com.talbero.argo.impl;

import com.talbero.argo.FlexStringField;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * An XML flexStringField(@http://www.talbero.com/argo).
 *
 * This is an atomic type that is a restriction of com.talbero.argo.FlexStringField.
 */
public class FlexStringFieldImpl extends JavaStringHolderEx implements FlexStringField {
    private static final long serialVersionUID = 1L;

    /**
     * Holds its value as a String; the restrictions of sType are applied when text is assigned.
     */
    public FlexStringFieldImpl(SchemaType sType) {
        super(sType, false);
    }

    protected FlexStringFieldImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}

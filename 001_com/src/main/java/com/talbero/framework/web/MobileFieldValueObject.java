/*
 * Carries one field's rendering data for a mobile form or table: its metafield id, long and short
 * labels, widget type, LOV key, width and state flags. The id, labels and widget type are fixed at
 * construction, while the key, value, width and the required, read-only, rendered, label-hidden
 * and focus flags can change afterwards. Rendering starts as true, and label-hidden and focus
 * start as false.
 */
package com.talbero.framework.web;

import com.talbero.framework.metafields.GuiWidgetType;

import java.io.Serializable;

/**
 * Value object representing Metafield type and value combination
 *
 */
public class MobileFieldValueObject implements Serializable {

    private final String _metafieldId;
    private final String _longLabel;
    private final String _shortLabel;
    private final GuiWidgetType _guiType;
    private Object _key;
    private Object _value;
    private String _width;
    private boolean _isRequired;
    private boolean _isReadOnly;
    private boolean _isRendered = true;
    private boolean _isLabelHidden;
    private boolean _isFocused;

    public MobileFieldValueObject(String inMetafieldId, String inLongLabel, String inShortLabel, GuiWidgetType inGuiType, String inKey, int inWidth, boolean inIsRequired, boolean inIsReadOnly) {
        _metafieldId = inMetafieldId;
        _longLabel = inLongLabel;
        _shortLabel = inShortLabel;
        // A missing widget type falls back to TEXT, so getGuiType never returns null.
        _guiType = inGuiType != null ? inGuiType : GuiWidgetType.TEXT;
        this._key = inKey;
        // The width is stored as text, e.g. 10 becomes "10", and setWidth takes a string.
        this._width = String.valueOf(inWidth);
        _isRequired = inIsRequired;
        _isReadOnly = inIsReadOnly;
    }

    public String getMetafieldId() {
        return _metafieldId;
    }

    public String getLongLabel() {
        return _longLabel;
    }

    public String getShortLabel() {
        return _shortLabel;
    }

    public GuiWidgetType getGuiType() {
        return _guiType;
    }

    public boolean isReadOnly() {
        return _isReadOnly;
    }

    public void setReadOnly(boolean inReadOnly) {
        _isReadOnly = inReadOnly;
    }

    public boolean isRendered() {
        return _isRendered;
    }

    public void setRendered(boolean inRendered) {
        _isRendered = inRendered;
    }

    public boolean isFocused() {
        return _isFocused;
    }

    public void setFocused(boolean inFocused) {
        _isFocused = inFocused;
    }

    public Object getKey() {
        return _key;
    }

    public void setKey(Object inKey) {
        this._key = inKey;
    }

    public String getWidth() {
        return _width;
    }

    public void setWidth(String inWidth) {
        this._width = inWidth;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object inValue) {
        this._value = inValue;
    }

    /**
     * Takes a boxed Boolean, which is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setRequired(Boolean inIsRequired) {
        _isRequired = inIsRequired;
    }

    public boolean isRequired() {
        return _isRequired;
    }

    public boolean isLabelHidden() {
        return _isLabelHidden;
    }

    public void setLabelHidden(boolean inLabelHidden) {
        _isLabelHidden = inLabelHidden;
    }
}

/*
 * Wraps another field usage and answers four properties from values set here, falling back to the
 * wrapped usage whenever the local value is null. Each setter takes a boxed value, so passing null
 * clears that override and restores the fallback.
 */
package com.talbero.framework.presentation.metafields;

import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.util.DisplayMode;

/**
 * Field usage that lets selected properties of the source field usage be overridden.
 */
public class OverriddenFieldUsage extends DelegatingFieldUsage {
    public OverriddenFieldUsage(FieldUsage inSource) {
        super(inSource);
    }

    @Override
    public boolean isRequired() {
        return _required != null ? _required : getSource().isRequired();
    }
    
    public void setRequired(Boolean inRequired) {
        _required = inRequired;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return _displayMode != null ? _displayMode : getSource().getDisplayMode();
    }
    
    public void setDisplayMode(DisplayMode inDisplayMode) {
        _displayMode = inDisplayMode;
    }

    @Override
    public int getMaxLength() {
        // The Long override is narrowed with intValue, so a value outside int range wraps instead
        // of being clamped.
        return _maxLength != null ? _maxLength.intValue() : getSource().getMaxLength();
    }

    public void setMaxLength(Long inMaxLength) {
        _maxLength = inMaxLength;
    }

    @Override
    public LovKey getLovKey() {
        // Unlike the other getters, this fallback goes through the superclass method rather than
        // calling getSource directly.
        return _lovKey != null ? _lovKey : super.getLovKey();
    }

    public void setLovKey(LovKey inLovKey) {
        _lovKey = inLovKey;
    }

    private LovKey _lovKey;
    private Long _maxLength;
    private DisplayMode _displayMode;
    private Boolean _required;
}

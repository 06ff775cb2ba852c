/*
 * Wraps a platform separator for the component tree. The adapter must be supplied through
 * setAdapterSeparator, since getAdapterComponent returns null until then.
 */
package com.talbero.framework.presentation.ui;

import org.jetbrains.annotations.NotNull;

public class CarinaSeparator implements ICarinaComponent {

    @Override
    public IAdapterComponent getAdapterComponent() {
        return getAdapterSeparator();
    }

    public IAdapterSeparator getAdapterSeparator() {
        return _adapterSeparator;
    }

    public void setAdapterSeparator(@NotNull IAdapterSeparator inAdapterSeparator) {
        _adapterSeparator = inAdapterSeparator;
    }

    private IAdapterSeparator _adapterSeparator;
}

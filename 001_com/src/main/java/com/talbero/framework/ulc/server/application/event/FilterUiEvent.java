/*
 * Event that carries a panel controller, a primary key and optional values for filter listeners.
 * The two-argument-plus-key constructor leaves the values null, and toString lists every field
 * along with the source.
 */
package com.talbero.framework.ulc.server.application.event;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class FilterUiEvent extends UiEvent {

    private final IPanelController _controller;
    private final Serializable _primaryKey;
    private final ValueHolder _values;

    public FilterUiEvent(Object inSource, IPanelController inController, Serializable inPrimaryKey) {
        // Delegates with null values, so getValues returns null for events built this way.
        this(inSource, inController, inPrimaryKey, null);
    }

    public FilterUiEvent(Object inSource, IPanelController inController, Serializable inPrimaryKey, ValueHolder inValues) {
        super(inSource);
        _controller = inController;
        _primaryKey = inPrimaryKey;
        _values = inValues;
    }

    public IPanelController getController() {
        return _controller;
    }

    public Serializable getPrimaryKey() {
        return _primaryKey;
    }

    /**
     * Returns the {@link ValueHolder} passed with this filter event.
     *
     * @return The value holder associated with the filter, may be null.
     */
    public ValueHolder getValues() {
        return _values;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("Controller", getController());
        builder.append("Primary Key", getPrimaryKey());
        builder.append("Values", getValues());
        builder.append("Source", getSource());
        String toString = builder.toString();
        return toString;
    }
}

package com.talbero.framework.ulc.server.application.event;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A {@link com.talbero.framework.presentation.ui.event.CarinaUIEvent} implementation that pertains to a
 * {@link #getAction()}, as well as the values associated with a database row as represented by
 * {@link #getEntityName()} and {@link #getPrimaryKeys()}.
 */
public class CarinaEntityUIEvent extends UiEvent {

    private final UserAction _action;
    private final String _entityName;
    private final Serializable[] _primaryKeys;
    private final ValueHolder _values;
    private final FieldChanges _fieldChanges;

    public CarinaEntityUIEvent(Object inSource, UserAction inAction, String inEntityName, Serializable inPrimaryKey) {
        // A single key is wrapped in a one-element array.
        this(inSource, inAction, inEntityName, new Serializable[]{inPrimaryKey});
    }

    public CarinaEntityUIEvent(Object inSource, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
        // Values and field changes stay null with this constructor.
        this(inSource, inAction, inEntityName, inPrimaryKeys, null, null);
    }

    public CarinaEntityUIEvent(Object inSource, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys, ValueHolder inValues, FieldChanges inOutFieldChanges) {
        super(inSource);
        _action = inAction;
        _entityName = inEntityName;
        // The caller's array is kept as is, not copied, so later changes to it show through
        // getPrimaryKeys.
        _primaryKeys = inPrimaryKeys;
        _values = inValues;
        _fieldChanges = inOutFieldChanges;
    }

    public UserAction getAction() {
        return _action;
    }

    public String getEntityName() {
        return _entityName;
    }

    public Serializable[] getPrimaryKeys() {
        return _primaryKeys;
    }

    /**
     * Returns a {@link ValueHolder} whose value holds the values of the row affected by
     * the action for the entity.
     *
     * @return The value holder associated with the action.
     */
    public ValueHolder getValues() {
        return _values;
    }

    /**
     * Null unless passed to the full constructor.
     */
    public FieldChanges getFieldChanges() {
        return _fieldChanges;
    }

    @Override
    public String toString() {
        // Lists every field plus the source held by the base event.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("Action", getAction());
        builder.append("Entity", getEntityName());
        builder.append("Primary Keys", getPrimaryKeys());
        builder.append("Values", getValues());
        builder.append("Field Changes", getFieldChanges());
        builder.append("Source", getSource());
        String toString = builder.toString();
        return toString;
    }

}

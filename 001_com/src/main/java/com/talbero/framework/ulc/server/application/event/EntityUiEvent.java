/*
 * Entity event subclass that adds no state. Each constructor passes its arguments unchanged to
 * CarinaEntityUIEvent.
 */
package com.talbero.framework.ulc.server.application.event;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class EntityUiEvent extends CarinaEntityUIEvent {

    /**
     * The single key is wrapped by the superclass in a one-element array.
     */
    public EntityUiEvent(Object inSource, UserAction inAction, String inEntityName, Serializable inPrimaryKey) {
        super(inSource, inAction, inEntityName, inPrimaryKey);
    }

    /**
     * The values and field changes are left null.
     */
    public EntityUiEvent(Object inSource, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
        super(inSource, inAction, inEntityName, inPrimaryKeys);
    }

    public EntityUiEvent(Object inSource, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys, ValueHolder inValues, FieldChanges inOutFieldChanges) {
        super(inSource, inAction, inEntityName, inPrimaryKeys, inValues, inOutFieldChanges);
    }
}

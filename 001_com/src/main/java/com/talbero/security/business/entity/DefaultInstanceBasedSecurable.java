/*
 * Immutable holder that pairs an entity name and its primary key values with the user action being
 * checked, so that an access decision can target one specific record rather than a whole entity
 * type.
 */
package com.talbero.security.business.entity;

import com.talbero.security.authorization.securable.ISecurableObject;

import java.io.Serializable;

public final class DefaultInstanceBasedSecurable implements IInstanceBasedSecurable {

    private final String _entityName;
    private final ISecurableObject _commandAction;
    private final Serializable[] _primaryKeys;

    public DefaultInstanceBasedSecurable(String inEntityName, Serializable[] inPrimaryKeys, ISecurableObject inUserAction) {
        _entityName = inEntityName;
        // The key array is stored as passed, without a copy, so later changes made by the caller
        // show through getPrimaryKeys.
        _primaryKeys = inPrimaryKeys;
        _commandAction = inUserAction;
    }

    @Override
    public String getEntityName() {
        return _entityName;
    }

    @Override
    public Serializable[] getPrimaryKeys() {
        return _primaryKeys;
    }

    @Override
    public ISecurableObject getUserAction() {
        return _commandAction;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + _entityName + " " + _commandAction;
    }
}

/*
 * Extends the parent-dependent key with the data a port-rotation list works on: the entry to move,
 * the move action and the list's values, each read back through a getter.
 */
package com.talbero.argo.presentation.lovs.factory;

import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;

import java.io.Serializable;
import java.util.Collection;

public class PortRotationLovKey extends ParentDependentLovKey {
    private java.io.Serializable _fieldAction;
    private java.io.Serializable _fieldToMove;
    private Collection _lovs;
    /**
     * This constructor leaves the move details and the values null, so all three getters return
     * null for keys built this way.
     */
    public PortRotationLovKey(String inLovKey, Serializable inParentGkey) {
        super(inLovKey, inParentGkey);
    }
    public PortRotationLovKey(String inLovKey, Serializable inParentGkey , Serializable inFieldToMove, String inMoveAction,Collection<String> inLovValues  ) {
        super(inLovKey, inParentGkey);
        _lovs = inLovValues;
        _fieldAction = inMoveAction;
        _fieldToMove = inFieldToMove;
    }

    public Collection getLovs() {
        return _lovs;
    }

    public java.io.Serializable getFieldToMove() {
        return _fieldToMove;
    }

    public java.io.Serializable getFieldAction() {
        return _fieldAction;
    }
}

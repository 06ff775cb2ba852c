/*
 * Records one reference from a named property of a source class to a target class.
 */
package com.talbero.argo.business.model.entity;

public class EntityClassAssociation {


    /**
     * Registers itself on both ends as it is built, so each construction adds another entry to
     * both lists, even for an identical association.
     */
    public EntityClassAssociation(EntityClass inFromClass, String inFromClassProperty, EntityClass inToClass) {
        _fromClass = inFromClass;
        _fromClassProperty = inFromClassProperty;
        _toClass = inToClass;
        inFromClass.getParentAssoc().add(this);
        inToClass.getChildAssoc().add(this);
    }


    public EntityClass getFromClass() {
        return _fromClass;
    }

    public EntityClass getToClass() {
        return _toClass;
    }

    public String getFromClassProperty() {
        return _fromClassProperty;
    }

    private EntityClass _fromClass;
    private EntityClass _toClass;
    private String _fromClassProperty;


}

package com.talbero.argo.business.api;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;

import java.util.Map;

/**
 * Special Groovy API class capable of allowing a Groovy Plugin to update fields of the entity
 * passed in its parameters, recording the changes in the supplied FieldChanges.
 */
public class GroovyRefApi extends GroovyApi {

    public GroovyRefApi(Map inParameters) {
        // Both entries are keyed by class name. A missing entry leaves the field null, and
        // setFieldValue or isCreating then throws NullPointerException.
        _moreChanges = (FieldChanges) inParameters.get(FieldChanges.class.getName());
        _entity = (Entity) inParameters.get(Entity.class.getName());
    }

    public final Entity getEntity() {
        return _entity;
    }

    public final void setFieldValue(MetafieldId inFieldId, Object inValue) {
        _entity.setSelfAndFieldChange(inFieldId, inValue, _moreChanges);
    }

    public boolean isCreating(){
        // An entity without a primary key has not yet been persisted.
        return _entity.getPrimaryKey() == null;
    }

    private FieldChanges _moreChanges;
    private Entity _entity;
}

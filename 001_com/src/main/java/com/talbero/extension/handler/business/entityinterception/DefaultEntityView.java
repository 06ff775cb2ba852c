/*
 * Wraps an entity as an EEntityView that passes field reads and the entity name straight through;
 * toString joins the name and the human-readable key, which the interception handler uses in its
 * log lines.
 */
package com.talbero.extension.handler.business.entityinterception;

import com.talbero.external.framework.entity.EEntityView;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;

public class DefaultEntityView implements EEntityView {

    public DefaultEntityView(Entity inEntity) {
        _entity = inEntity;
    }

    public Object getField(MetafieldId inMetafieldId) {
        return _entity.getField(inMetafieldId);
    }

    public String getEntityName() {
        return _entity.getEntityName();
    }

    @Override
    public String toString() {
        return getEntityName() + " " + _entity.getHumanReadableKey();
    }

    // --- Members
    private Entity _entity;
}

package com.talbero.external.framework.entity;

import com.talbero.framework.metafields.MetafieldId;

/**
 * Read-only view of an entity for entity lifecycle code extensions.
 */
public interface EEntityView {

    /**
     * @return the value of the field on the entity
     */
    Object getField(MetafieldId inMetafieldId);

    /**
     * @return the name of the entity (e.g. "UnitFacilityVisit")
     */
    String getEntityName();
}

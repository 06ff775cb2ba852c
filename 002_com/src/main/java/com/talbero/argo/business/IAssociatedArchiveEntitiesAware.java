package com.talbero.argo.business;

import com.talbero.framework.persistence.Entity;

import java.util.List;

/**
 * An entity that is archived together with entities associated with it: when it is archived, the associated
 * entities are archived too and then linked to the archived copy of their parent.
 */
public interface IAssociatedArchiveEntitiesAware {

    /**
     * @return the entities to archive with this one, null if there are none
     */
    List<Entity> getAssociatedEntities();

    /**
     * Links this (associated) entity to the archived copy of its parent entity.
     */
    void linkParentEntity(Entity inArchivedParentEntity);
}

package com.talbero.extension.model.business;

/**
 * The component manager for Systems Entities found in the Custom Entity Registry
 *
 * The Backing entity is ModificationEntity, which is the root of the domain query used to pull custom entity records
 *
 */

public class ModificationEntityPlatformComponentManager extends com.talbero.platform.business.QueryBasedPlatformComponentManager {


    /**
     * Constructor
     *
     * @param inComponentType the entity ID serving as the key for this component type
     * @param inBackingEntity the entity ID of the entity backing the component instances
     */
    public ModificationEntityPlatformComponentManager(String inComponentType, String inBackingEntity) {
        // Adds no behaviour of its own. Both entity IDs go straight to the query-based base
        // manager.
        super(inComponentType, inBackingEntity);
    }
}

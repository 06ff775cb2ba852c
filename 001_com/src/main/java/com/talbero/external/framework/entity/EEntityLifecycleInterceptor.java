package com.talbero.external.framework.entity;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.external.framework.util.EFieldChangesView;
import com.talbero.framework.persistence.Entity;

/**
 * Code extension called at the points of an entity's life: create, update, validation and delete.
 */
public interface EEntityLifecycleInterceptor extends EExtensionCallback {

    /**
     * Called before an entity is created.
     *
     * @param inEntity the entity
     * @param inOriginalFieldChanges the field changes of the current transaction
     * @param inMoreFieldChanges further field changes the extension wants applied
     */
    void onCreate(EEntityView inEntity, EFieldChangesView inOriginalFieldChanges, EFieldChanges inMoreFieldChanges);

    /**
     * Called before an entity is updated.
     */
    void onUpdate(EEntityView inEntity, EFieldChangesView inOriginalFieldChanges, EFieldChanges inMoreFieldChanges);

    /**
     * Validates the changes of an entity; errors go through {@link #registerError(String)}.
     */
    void validateChanges(EEntityView inEntity, EFieldChangesView inFieldChanges);

    /**
     * Validates that an entity may be deleted; errors go through {@link #registerError(String)}.
     */
    void validateDelete(EEntityView inEntity);

    /**
     * Called just before an entity is deleted.
     */
    void preDelete(Entity inEntity);
}

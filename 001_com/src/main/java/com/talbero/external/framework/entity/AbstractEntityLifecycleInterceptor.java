package com.talbero.external.framework.entity;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.external.framework.util.EFieldChangesView;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Every hook is an empty default, so subclasses override only the ones they need. preDelete
 * receives the entity itself, while the other hooks receive views.
 */
public class AbstractEntityLifecycleInterceptor extends AbstractExtensionCallback implements EEntityLifecycleInterceptor {


    /**
     * Subclasses override this in order to supply appropriate error messages
     * Note: Return null if want default error message to be used (generic to callback)
     *
     * @return
     */
    @Override
    protected PropertyKey getErrorKey() {
         // Entity lifecycle failures report this validation key instead of the general code
         // extension key. A subclass may return null to fall back to the generic message.
         return ExtensionPropertyKeys.ERROR_CODE_EXTENSION_GENERATED_VALIDATION_ENTITY_LC;
    }

    /**
     * Method override for N4 record creation.
     *
     * @param inEntity - view of the entity in the app layer (are object state)
     * @param inOriginalFieldChanges - view of all field changes on entity in the current transaction
     * @param inMoreFieldChanges - more field changes
     */
    @Override
    public void onCreate(EEntityView inEntity, EFieldChangesView inOriginalFieldChanges, EFieldChanges inMoreFieldChanges)
    {

    }

  /**
     * Method override for N4 record update.
     *
     * @param inEntity - view of the entity in the app layer (are object state)
   * @param inOriginalFieldChanges - view of all field changes on entity in the current transaction
   * @param inMoreFieldChanges - more field changes
   */
  @Override
  public void onUpdate(EEntityView inEntity, EFieldChangesView inOriginalFieldChanges, EFieldChanges inMoreFieldChanges) {

  }


    /**
     * Method override for N4 record value object insertion dectected.
     *
     * @param inEntity - view of the entity in the app layer (are object state)
   * @param inFieldChanges - view of field changes - not exposed to actual extension yet.
   */
  @Override
  public void validateChanges(EEntityView inEntity, EFieldChangesView inFieldChanges) {

  }

  /**
   * Method override for N4 record delete validation
   *
   * @param inEntity - view of the entity in the app layer (are object state)
   */
  @Override
  public void validateDelete(EEntityView inEntity) {

  }


  /**
   * Method override for entity pre-delete
   *
   * @param inEntity - the entity object to be deleted
   */
  @Override
  public void preDelete(Entity inEntity) {

  }
}

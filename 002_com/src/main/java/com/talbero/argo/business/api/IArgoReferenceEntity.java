package com.talbero.argo.business.api;

import com.talbero.framework.portal.FieldChanges;

/**
 * A reference entity that completes the field changes it is created with.
 */
public interface IArgoReferenceEntity {

    /**
     * Adds to the changes the values derived from those given, before the entity is inserted.
     */
    void enhanceFieldChanges(FieldChanges inFieldChanges);
}

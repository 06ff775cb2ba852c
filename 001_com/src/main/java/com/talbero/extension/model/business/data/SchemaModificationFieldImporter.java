/*
 * Imports modification field records. An incoming field is matched to an existing one by its
 * unique keys. When none matches, a new field is created and attached to the parent entity held by
 * the resolver context.
 */
package com.talbero.extension.model.business.data;

import com.talbero.extension.model.business.modificationregistry.ModificationEntity;
import com.talbero.extension.model.business.modificationregistry.ModificationField;
import com.talbero.framework.data.exchange.business.AbstractEntityImporter;
import com.talbero.framework.data.exchange.business.IEntityResolverContext;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SchemaModificationFieldImporter extends AbstractEntityImporter {

    @Override
    protected void preProcessBeforeSavingChanges(Entity inEntity, FieldChanges inFieldChanges, Element inElelement, @Nullable IEntityResolverContext inContext) {
        super.preProcessBeforeSavingChanges(inEntity, inFieldChanges, inElelement, inContext);

    }

    @Override
    protected Entity resolveRelation(@Nullable IEntityResolverContext inContext, MetafieldEntity inMetafieldEntity, FieldChanges inChanges) {
        return super.resolveRelation(inContext, inMetafieldEntity, inChanges);
    }


    @Override
    protected Entity resolveEntity(@Nullable IEntityResolverContext inContext, MetafieldEntity inMetafieldEntity, FieldChanges inChanges) {

        // Looking up by unique keys first lets a re-import update the matching field instead of
        // adding a second copy.
        Entity entity = findEntityByUniqueKeys(inMetafieldEntity, inChanges);

        if (null == entity) {
            // Not found: create a new field under the parent entity
            ModificationField field = new ModificationField();
            // A new field takes its parent from inContext, so this path needs a non-null context
            // whose parent entity is a ModificationEntity. Otherwise it throws a
            // NullPointerException or a ClassCastException.
            field.setMextmfParentEntity((ModificationEntity) inContext.getParentEntity());
            entity = field;
        }
        return entity;
    }

    @Override
    public String getSupportedEntityClass() {
        // Registers this importer for ModificationField records.
        return ModificationField.class.getName();
    }
}

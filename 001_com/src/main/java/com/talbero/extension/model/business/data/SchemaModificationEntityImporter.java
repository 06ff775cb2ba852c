/*
 * Imports modification entity records without taking the incoming schema-state field, so the state
 * is set on the importing side. Before changes are saved, a dynamic entity gets its schema state
 * from whether its table exists in the database. Entities already marked APPLIED_WITH_ERROR keep
 * that state.
 */
package com.talbero.extension.model.business.data;

import com.talbero.extension.model.business.modificationregistry.ModificationEntity;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.data.exchange.business.AbstractEntityImporter;
import com.talbero.framework.data.exchange.business.IEntityResolverContext;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizFailure;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SchemaModificationEntityImporter extends AbstractEntityImporter {


    @Override
    protected boolean shouldExclude(MetafieldId inField) {

        // Excluding the schema-state metafield, on top of the superclass exclusions, means an
        // imported record never carries the exporting system's state. The state stays whatever the
        // entity already holds until preProcessBeforeSavingChanges sets it.
        return super.shouldExclude(inField) || ExtensionDataModelField.MEXTME_SCHEMA_STATE.equals(inField);  // Reset state
    }


    @Override
    protected void preProcessBeforeApplyingChangesOnUpdate(@NotNull Entity inEntity, FieldChanges inFieldChanges, Element inElelement, @Nullable IEntityResolverContext inContext) {
        super.preProcessBeforeApplyingChangesOnUpdate(inEntity, inFieldChanges, inElelement, inContext);
    }

    @Override
    protected void preProcessBeforeSavingChanges(Entity inEntity, FieldChanges inFieldChanges, Element inElelement, @Nullable IEntityResolverContext inContext) {
        super.preProcessBeforeSavingChanges(inEntity, inFieldChanges, inElelement, inContext);

        ModificationEntity entity = (ModificationEntity) inEntity;
        ExtensionSchemaStatusEnum schemaState = entity.getMextmeSchemaState();

        // An entity whose current state is APPLIED_WITH_ERROR keeps it, and no table check is
        // made.
        if (ExtensionSchemaStatusEnum.APPLIED_WITH_ERROR == schemaState) {
            return;
        }

        // Derive the schema state of dynamic entities from the database
        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");

        // For a dynamic entity, a missing table gives NOT_APPLIED and an existing table gives
        // PARTIAL_APPLIED. It is never set to a fully applied state here. Non-dynamic entities
        // leave this method with their schema state unchanged.
        if (ExtensionModelTypeEnum.DYNAMIC_ENTITY == entity.getExtensionModelType()) {
            boolean tableExists = dbHelper.tableExists(entity.getEntityTableName());
            if (!tableExists) {
                entity.setMextmeSchemaState(ExtensionSchemaStatusEnum.NOT_APPLIED);
            } else {
                entity.setMextmeSchemaState(ExtensionSchemaStatusEnum.PARTIAL_APPLIED);
            }
        } else if (entity.getPrimaryKey() != null && (ExtensionSchemaStatusEnum.NOT_APPLIED == schemaState
                || ExtensionSchemaStatusEnum.PARTIAL_APPLIED == schemaState)) {
            // Do not update field Schema
            return;
        }

    }


    @Override
    public String getSupportedEntityClass() {

        // Throws a programming failure when the superclass has no supported class configured. This
        // importer must therefore be registered against a concrete subclass name.
        if (super.getSupportedEntityClass() == null) {
            throw BizFailure.createProgrammingFailure("Schema modification registry must be registered with subclass. ");
        }
        return super.getSupportedEntityClass();
    }
}

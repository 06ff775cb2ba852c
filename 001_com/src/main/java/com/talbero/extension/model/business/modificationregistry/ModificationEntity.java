package com.talbero.extension.model.business.modificationregistry;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.extension.model.util.naming.INamingContext;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.io.Serializable;
import java.util.Date;

/**
 *  <h1>Modification Entity</h1>
 *
 *  <p>
 *      This class represents the business entity.
 *      The Modification Entity that serves as the parent to the Modification Field.
 *  </p>
 *
 *  <br>
 *  This is an abstract class which gets inherited by other classes
 */
@SuppressWarnings({"serial", "UnusedDeclaration"})
public abstract class ModificationEntity extends ModificationEntityHbr
    implements IDataModelNotExtensible, INamingContext, IGlobalScope, IEntityUniquenessAware, IPlatformComponent {

    /**
     * constructor
     */
    public ModificationEntity() {
        // New entities start NOT_APPLIED and disabled. preDelete removes child fields only while
        // the state is still NOT_APPLIED.
        setMextmeSchemaState(ExtensionSchemaStatusEnum.NOT_APPLIED);
        setMextmeEnabled(false);
    }

    /**
     * Loads subclasses.
     * @param inEntityKey
     * @return
     */
    public static ModificationEntity loadSubclass(Serializable inEntityKey) {
        ModificationEntity entity;
        // The row is first loaded through the base class only to read its subtype. It is then
        // loaded again by the same key as the concrete subclass. Any subtype other than
        // CUSTOMIZED_SYSTEM_ENTITY, null included, becomes a CustomModificationEntity.
        entity = HibernateApi.getInstance().load(ModificationEntity.class,
            inEntityKey);
        if (ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY == entity.getMextmeEntitySubType()) {
            entity = SystemModificationEntity.load(entity.getPrimaryKey());
        } else {
            entity = HibernateApi.getInstance().load(CustomModificationEntity.class,
                entity.getPrimaryKey());
        }
        return entity;
    }

    public ExtensionModelTypeEnum getExtensionModelType() {
        return getMextmeEntitySubType();
    }

    /**
     * Use for table and alias naming convention
     * @return entity table
     */
    public abstract String getEntityTableName();

    /**
     * Pre-delete lifecycle event.
     */
    @Override
    public void preDelete() {
        // Child fields are bulk-deleted only when the schema was never applied. Once the state is
        // APPLIED or PARTIAL_APPLIED, the fields are left in place.
        if (ExtensionSchemaStatusEnum.NOT_APPLIED == getMextmeSchemaState()) {
            DomainQuery query = QueryUtils.createDomainQuery("ModificationField");
            query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTMF_PARENT_ENTITY, getPrimaryKey()));
            HibernateApi.getInstance().deleteByDomainQuery(query);
        }
        // Runs after the children are removed, so the parent's own delete processing sees no child
        // fields in the NOT_APPLIED case.
        super.preDelete();
    }

    /**
     * This method fetches the metafieldId
     * @return UNIQUE_KEYS
     */
    @Override
    public MetafieldId[] getUniqueKeyFieldIds() {
        // A single key: entity names must be unique across all subclasses.
        return UNIQUE_KEYS;
    }

    /**
     * This method fetches primary business key
     * @return MEXTME_ENTITY_NAME
     */
    @Override
    public MetafieldId getPrimaryBusinessKey() {
        return ExtensionDataModelField.MEXTME_ENTITY_NAME;
    }

    /**
     * This method fetches the ExtensionModelTypeEnum
     * @return
     */
    @Override
    public String getComponentSubType() {
        // Requires a non-null subtype, or a NullPointerException is thrown.
        return getMextmeEntitySubType().getName();
    }

    /**
     * This method fetches the Entity name
     * @return
     */
    @Override
    public String getComponentBusinessName() {
        return getMextmeEntityName();
    }

    /**
     * This method fetches the Description
     * @return
     */
    @Override
    public String getComponentDesc() {
        return getMextmeDesc();
    }

    /**
     * This method is used to check if the component is been enabled or not
     * @return
     */
    @Override
    public boolean isEnabled() {
        // Unboxes the Boolean. A null value throws, so the constructor default of false matters.
        return getMextmeEnabled();
    }

    /**
     * This method fetches the ComponentContent
     * @return
     */
    @Override
    public String getComponentContent() {
        return null;
    }

    /**
     * This method fetches the Type ID
     * @return
     */
    @Override
    public String getTypeId() {
        return FrameworkPlatformComponentTypeEnum.SCHEMA_EXTENSION.name();
    }

    /**
     * This method fetches the Component ContentType
     * @return
     */
    @Override
    public CustomizationComponentContentTypeEnum getComponentContentType() {
        return CustomizationComponentContentTypeEnum.CONFIGURATION;
    }

    /**
     * This method is used to get the scope level
     * @return
     */
    @Override
    public int getScopeLevel() {
        // Always global scope. That is why getScopeId returns null.
        return ScopeCoordinates.GLOBAL_LEVEL.intValue();
    }

    /**
     * Get the scope of the component.
     * @return
     */
    @Override
    public String getScopeId() {
        return null;
    }

    /**
     * This method is used to get the created date
     * @return
     */
    @Override
    public Date getCreated() {
        return getMextmeCreated();
    }

    /**
     * This method is used to get the creator
     * @return
     */
    @Override
    public String getCreator() {
        return getMextmeCreator();
    }

    /**
     * This method is used to get the modification date
     * @return
     */
    @Override
    public Date getChanged() {
        return getMextmeChanged();
    }

    /**
     * This method is used to get the modifier
     * @return
     */
    @Override
    public String getChanger() {
        return getMextmeChanger();
    }

    // The unique key is the entity name only.
    private static MetafieldId[] UNIQUE_KEYS = { ExtensionDataModelField.MEXTME_ENTITY_NAME };
}

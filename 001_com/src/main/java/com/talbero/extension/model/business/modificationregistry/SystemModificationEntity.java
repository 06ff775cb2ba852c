/*
 * Describes a modification entry for an existing system entity and resolves that entity's alias
 * and table name from runtime metadata. The constructor presets the customized-system subtype and
 * the default flex component field. applyFieldChanges switches the component field when the entity
 * name changes to a subclass entity. Static helpers fetch an entry by entity name or load one by
 * key.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import org.hibernate.mapping.PersistentClass;

public class SystemModificationEntity  extends SystemModificationEntityHbr implements IDataModelNotExtensible {

    /**
     * New instances start as customized system entities that use the custom flex fields component
     * until an entity name change selects another component.
     */
    public SystemModificationEntity() {
        setMextmeEntitySubType(ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY);
        setMextmeComponentFieldId(DynamicExtensionConsts.CUSTOM_FLEX_FIELDS.getFieldId());
    }

    @Override
    public String getEntityAlias() {
        String alias = null;
        // The entity name is looked up in the metafield dictionary; when there is no entry the
        // alias stays null, and when the entry has no alias the audit-field alias from HiberCache
        // is used.
        MetafieldEntity entity =  Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(getMextmeEntityName()));
        if (entity != null) {
            alias = entity.getAlias();
            if (alias == null) {
                alias = HiberCache.getEntityAliasUsedForAuditFields(getMextmeEntityName());
            }
        }
        return alias;
    }

    @Override
    public String getEntityTableName() {
        // The name comes from the root table of the entity's persistent class mapping, and it is
        // null when no mapping is found for the entity name.
        PersistentClass persistentClass = PersistenceUtils.getPersistentClass(getMextmeEntityName());
        if (persistentClass != null) {
            return persistentClass.getRootTable().getName();
        }
        return null;
    }

    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        // Super runs first so that the ordinary field values are applied before the component
        // field is derived from the new entity name.
        super.applyFieldChanges(inFieldChanges);
        if (inFieldChanges.hasFieldChange(ExtensionDataModelField.MEXTME_ENTITY_NAME)) {
            String entityName = (String) inFieldChanges.getFieldChange(ExtensionDataModelField.MEXTME_ENTITY_NAME).getNewValue();
            MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(entityName));
            // The component field is replaced only for subclass entities; otherwise it keeps its
            // earlier value, such as the constructor default.
            if (entity != null && entity.isSubclass()) {
                setMextmeComponentFieldId(entity.getModelExtensionDynamicComponent().getFieldId());
            }
        }
    }

    public static SystemModificationEntity findByName(String inName) {
        // Expects at most one entry per entity name, because the result is taken as a unique
        // entity.
        DomainQuery query = QueryUtils.createDomainQuery("SystemModificationEntity");
        query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTME_ENTITY_NAME, inName));
        return (SystemModificationEntity) HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
    }


    public static SystemModificationEntity load(Serializable inKey) {
        return HibernateApi.getInstance().load(SystemModificationEntity.class, inKey);
    }
}

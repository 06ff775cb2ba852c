/*
 * Exports a modification entity record as XML and appends the field records it owns as child
 * elements. The entity is loaded first so that the element is written under its concrete subclass
 * entity name. Which child collection metafield is used depends on the entity's extension model
 * type.
 */
package com.talbero.extension.model.business.data;

import com.talbero.extension.model.business.modificationregistry.ModificationEntity;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionModelBizMetafield;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.data.exchange.business.AbstractEntityExporter;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;

public class SchemaModificationEntityExporter extends AbstractEntityExporter {


    /**
     * The load by inClassName and inGkey resolves the actual entity. Passing its entity name,
     * rather than inClassName, to the superclass export makes the element carry the subclass.
     */
    @Override
    public Element exportEntityXml(ExchangeModeEnum inMode, String inClassName, Serializable inGkey ) {

        // load the entity
        Entity inEntity = (Entity) HibernateApi.getInstance().load(inClassName, inGkey);
        // get the sub class entity name
        String subclassName = inEntity.getEntityName();
        // export the entity under its subclass name
        Element element = super.exportEntityXml(inMode, subclassName, inGkey);

        //
        //  Add the child fields also
        //
        DomainQuery query = QueryUtils.createDomainQuery("ModificationField");
        // This selects only fields whose parent-entity metafield equals this entity's primary key,
        // so fields of other entities are not exported.
        query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTMF_PARENT_ENTITY, inEntity.getPrimaryKey()));
        List<Entity> fields = HibernateApi.getInstance().findEntitiesByDomainQuery(query);

        // Add children
        ModificationEntity modEntity = (ModificationEntity) inEntity;
        MetafieldId childField = ExtensionModelBizMetafield.MEXTME_CUSTOM_ENTITY_CURRENT_FIELDS;

        // Customized system entities attach their fields under the system-entity collection. Every
        // other model type, including a null type, keeps the custom-entity collection.
        if (ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY == modEntity.getExtensionModelType()) {
            childField = ExtensionModelBizMetafield.MEXTME_SYSTEM_ENTITY_CURRENT_FIELDS;
        }
        addChildren(element, childField, fields);
        return element;
    }

    @Override
    public String getSupportedEntityClass() {

        // Registers this exporter for ModificationEntity. The concrete subclass is handled inside
        // exportEntityXml.
        final String clazzName = ModificationEntity.class.getName();
        return clazzName;
    }
}

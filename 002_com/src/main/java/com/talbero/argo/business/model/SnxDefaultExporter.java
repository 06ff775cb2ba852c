/*
 * Exports any named entity to an SNX element by reflection, naming the element after the
 * hyphenated entity name and writing every field.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.snx.AbstractReflectingHydratingXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.persistence.HibernatingEntity;

import org.jdom.Element;

/**
 * Exports any entity by reflection, including all of its fields.
 */
public class SnxDefaultExporter extends AbstractReflectingHydratingXmlExporter {

    public SnxDefaultExporter(String inEntityName)
    {
        super(inEntityName, new String[0][]);
    }

    @Override
    public Element createEntityElement(final HibernatingEntity inEntity) {
        // The element name is derived from the entity's name at call time, not from the name
        // passed to the constructor.
        Element eEntity = createElement(SnxUtil.hyphenate(inEntity.getEntityName()));
        generateEntityElement(eEntity , inEntity);
        return eEntity;
    }

    /**
     * Always true, so no field is filtered out of the export.
     */
    @Override
    protected boolean isIncluded(String inFieldId) {
        return true;
    }
}

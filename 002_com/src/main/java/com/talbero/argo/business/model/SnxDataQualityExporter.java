package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * SnxDataQualityExporter exports data quality entities as SNX elements, with the mapping rule as a sub-element.
 */
public class SnxDataQualityExporter extends AbstractSnxXmlExporter
        implements SnxDataQualityBase {

    protected SnxDataQualityExporter() {
        this(null, null);
    }

    /**
     * Construct an exporter with specified translations.
     * @param inTranslations translations
     * @param inNamespace namespace to use (can be found in a parent element)
     */
    protected SnxDataQualityExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * Return the query that will scan all eligible entities.
     * @return mappable query
     */
    protected DomainQuery createScalarQuery() {
        // These three fields are the ones createOneEntityElement reads back through getProperty.
        DomainQuery dq = QueryUtils.createDomainQuery("DataQuality").
                                    addDqField(ArgoField.DQ_DATA_SOURCE).
                                    addDqField(ArgoField.DQ_PROPERTY_GROUP).
                                    addDqField(ArgoField.DQ_MAPPING);
        return dq;
    }


    /**
     * Create and return a single element representing the most recently retrieved entity.
     * @return new element representing the entity in XML form.
     */
    protected Element createOneEntityElement() {
        // Produces <data-quality data-source=".." property-group=".."> with one rule child.
        Element prule = createElement("data-quality");
        setAttributeFromField(prule, "data-source", ArgoField.DQ_DATA_SOURCE);
        setAttributeFromField(prule, "property-group", ArgoField.DQ_PROPERTY_GROUP);
        Serializable mapGkey = (Serializable) getProperty(ArgoField.DQ_MAPPING);
        // An empty rule element is kept when there is no mapping or the load returns null, so
        // every exported entry always has a rule child. The importer treats an attribute-less rule
        // as having no mapping.
        Element ruleElement = createElement("rule");
        if (mapGkey != null)
        {
            EntityMappingPredicate mappingPred = HibernateApi.getInstance().load(EntityMappingPredicate.class, mapGkey);
            if (mappingPred != null)
            {
                ruleElement = mappingPred.toSnxElement("rule");
            }
        }
        prule.addContent(ruleElement);
        return prule;
    }
}

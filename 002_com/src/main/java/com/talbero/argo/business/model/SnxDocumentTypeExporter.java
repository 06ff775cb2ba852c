/*
 * Exports DocumentType records as SNX XML. The base exporter is given a domain query over id,
 * usage, description and layout, and createOneEntityElement writes those fields as attributes of a
 * document-type element. The attribute names match the ones SnxDocumentTypeImporter reads, so
 * output from this class can be imported back.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxDocumentTypeExporter extends AbstractSnxXmlExporter implements SnxDocumentTypeBase {

    /**
     * Passes null for both the translations and the namespace to the base exporter.
     */
    protected SnxDocumentTypeExporter() {
        super(null, null);
    }

    protected SnxDocumentTypeExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * Each field added here has a matching setAttributeFromField call in createOneEntityElement; a
     * field added to one but not the other is either fetched and never written, or written without
     * being queried.
     */
    protected DomainQuery createScalarQuery() {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("DocumentType")
                .addDqField(ArgoField.DOCTYPE_ID)
                .addDqField(ArgoField.DOCTYPE_USAGE)
                .addDqField(ArgoField.DOCTYPE_DESCRIPTION)
                .addDqField(ArgoField.DOCTYPE_LAYOUT);

        return domainQuery;
    }

    protected Element createOneEntityElement() {
        Element gateElement = createElement("document-type");
        setAttributeFromField(gateElement, "id", ArgoField.DOCTYPE_ID);
        setAttributeFromField(gateElement, "usage", ArgoField.DOCTYPE_USAGE);
        setAttributeFromField(gateElement, "description", ArgoField.DOCTYPE_DESCRIPTION);
        setAttributeFromField(gateElement, "layout", ArgoField.DOCTYPE_LAYOUT);
        return gateElement;
    }


    protected MetafieldId getLifeCycleStateField() {
        return ArgoField.DOCTYPE_LIFE_CYCLE_STATE;
    }
}

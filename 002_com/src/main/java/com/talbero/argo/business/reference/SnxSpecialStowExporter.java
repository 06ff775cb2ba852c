/*
 * Exports special stow reference records to SNX XML. For each row of the SpecialStow query it
 * builds one special-stow element carrying the id and, when present, the description. It also
 * tells the base exporter which field holds each stow's life-cycle state.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This exporter is used to export the list of special stows in the system.
 *
 */
public class SnxSpecialStowExporter extends AbstractSnxXmlExporter implements SnxSpecialStowBase {
    /**
     * Instantiates a new snx special stow exporter.
     */
    protected SnxSpecialStowExporter() {
        super(null,null);
    }

    protected SnxSpecialStowExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

     /**
     * {@inheritDoc}
     */
    @Override
    protected DomainQuery createScalarQuery() {
        // Selects exactly the two fields that createOneEntityElement writes out: the id and the
        // description.
        DomainQuery dq = QueryUtils.createDomainQuery("SpecialStow").addDqField(ArgoRefField.STW_ID).addDqField(ArgoRefField.STW_DESCRIPTION);
        return dq;
    }


     /**
     * {@inheritDoc}
     */
    @Override
    protected Element createOneEntityElement() {
        Element sstwElement = createElement("special-stow");
        // The id attribute is always required, while the description is written only as an
        // optional attribute.
        setAttributeFromField(sstwElement, "id", ArgoRefField.STW_ID);
        setOptionalAttributeFromField(sstwElement, "description", ArgoRefField.STW_DESCRIPTION);
        return sstwElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        return ArgoRefField.STW_LIFE_CYCLE_STATE;
    }
}

package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Implementation of the core export logic for the Operator entity.
 */
@SuppressWarnings({"JavaDoc"})
public class SnxOperatorExporter extends AbstractSnxXmlExporter implements SnxOperatorBase {

    // Compound paths through the operator's business unit, giving that unit's id and role for
    // export.
    private static final MetafieldId ORG_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.OPR_BIZ_UNIT, ArgoRefField.BIZU_ID);
    private static final MetafieldId ORG_ROLE = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.OPR_BIZ_UNIT, ArgoRefField.BIZU_ROLE);

    /** Construct an exporter based on internally-defined field translations and namespace. */
    protected SnxOperatorExporter() {
        super(null, null);
    }

    /**
     * Construct an exporter based on provided field translations and namespace. A null value for either of these
     * arguments causes them to be defined internally.
     */
    protected SnxOperatorExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The outer join keeps operators that have no business unit. For those rows ORG_ID and
        // ORG_ROLE are null, which is why they are written as optional attributes below.
        DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                .addDqField(ArgoField.OPR_ID)
                .addDqField(ArgoField.OPR_NAME)
                .addDqField(ORG_ID)
                .addDqField(ORG_ROLE)
                .addDqField(ArgoField.OPR_ENFORCE_SINGLE_EQ_USE)
                // Use an outer join in order to include NULLs from the right table
                .setFullLeftOuterJoin(true);

        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        // Build the <operator> element
        Element oprElement = createElement("operator");
        setAttributeFromField(oprElement, "id", ArgoField.OPR_ID);
        setOptionalAttributeFromField(oprElement, "name", ArgoField.OPR_NAME);
        // The exported "organization-name" carries the business unit id, and the importer reads it
        // back as that id.
        setOptionalAttributeFromField(oprElement, "organization-name", ORG_ID);
        setOptionalAttributeFromField(oprElement, "organization-role", ORG_ROLE);
        setOptionalAttributeFromField(oprElement, "is-enforce-single-unit", ArgoField.OPR_ENFORCE_SINGLE_EQ_USE);
        return oprElement;
    }

}

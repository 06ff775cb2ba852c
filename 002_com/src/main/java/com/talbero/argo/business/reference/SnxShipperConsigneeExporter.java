/*
 * Exports a shipper as a "shipper-consignee" element with its shipper-role agent representations
 * added as children. The base business-unit exporter builds the element and its content, and this
 * class only renames it and appends the agent-rep children. The no-argument constructor targets
 * the "Shipper" entity with no translations or namespace.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitExporter;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Exports a Shipper/Consignee entity together with its agent representations.
 */
public class SnxShipperConsigneeExporter extends AbstractSnxBusinessUnitExporter {

    /**
     * Shipper/consignee element name.
     */
    private final static String E_SHIPPER_CONSIGNEE = "shipper-consignee";

    protected SnxShipperConsigneeExporter() {
        this(null, null, "Shipper");
    }

    protected SnxShipperConsigneeExporter(final Map inTranslations, final Namespace inNamespace, final String inEntityName) {
        super(inTranslations, inNamespace, inEntityName);
    }

    /**
     * Creates one shipper-consignee element.
     *
     * @return Shipper-consignee element.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    protected Element createOneEntityElement() {
        final Element entityElement = super.createOneEntityElement();
        // The rename happens after the base element is built, so everything the base class added
        // stays under the new name.
        entityElement.setName(E_SHIPPER_CONSIGNEE);
        appendAgentRepElements(entityElement, ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, BizRoleEnum.SHIPPER);
        return entityElement;
    }
}

/*
 * Exports accessory equipment to XML on top of the equipment exporter. The scalar query also
 * fetches the accessory description. Each entity element the parent builds is then renamed to
 * accessory and given that description attribute.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxAccessoryExporterPea extends SnxEquipmentExporterPea implements SnxAccessoryBase {

    public SnxAccessoryExporterPea() {
        // No translations map or namespace is passed on to the equipment exporter.
        this(null, null);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The description field is added here so that createOneEntityElement can read it back when
        // it writes the attribute.
        DomainQuery dq = super.createScalarQuery().addDqField(ArgoRefField.EQ_ACRY_DESCRIPTION);
        return dq;
    }

    protected SnxAccessoryExporterPea(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected Element createOneEntityElement() {
        Element acryElement = super.createOneEntityElement();
        acryElement.setName(E_ACCESSORY);
        setOptionalAttributeFromField(acryElement, A_ACRY_DESCRIPTION, ArgoRefField.EQ_ACRY_DESCRIPTION);
        return acryElement;
    }

    @Override
    protected String getEntityName() {
        return "Accessory";
    }
}

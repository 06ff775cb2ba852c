/*
 * Turns EquipPrefix rows into "equip-prefix" XML elements for SNX export. The base class runs the
 * scalar query and calls createOneEntityElement for each row, which reads values through the
 * queried fields. The prefix, class and check-digit-algo attributes are always written, so the
 * exported XML carries every attribute that the prefix importer requires.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxEquipPrefixExporter extends AbstractSnxXmlExporter implements SnxEquipPrefixBase {
    protected SnxEquipPrefixExporter() {
        // With no translations and no namespace, the base class gets nulls for both.
        super(null, null);
    }

    protected SnxEquipPrefixExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The prefix is the key the importer uses to find an existing prefix; each field read in
        // createOneEntityElement must be listed here.
        DomainQuery domainQuery = QueryUtils.createDomainQuery("EquipPrefix")
            .addDqField(ArgoRefField.EQPFX_PREFIX)
            .addDqField(ArgoRefField.EQPFX_EQ_CLASS)
            .addDqField(ArgoRefField.EQPFX_OWNER_ID)
            .addDqField(ArgoRefField.EQPFX_CHECK_DIGIT_ALGM);
        return domainQuery;
    }

    @Override
    protected Element createOneEntityElement() {
        Element equipPrefixElement = createElement("equip-prefix");
        setAttributeFromField(equipPrefixElement, "prefix", ArgoRefField.EQPFX_PREFIX);
        // Written on every element, because the importer needs class both to create a prefix and
        // to update one; the cast assumes the field holds an EquipClassEnum.
        setAttribute(equipPrefixElement, "class", eqClass2Str((EquipClassEnum)getProperty(ArgoRefField.EQPFX_EQ_CLASS)));
        // Optional, so owner-id is added only when the prefix has one.
        setOptionalAttributeFromField(equipPrefixElement, "owner-id", ArgoRefField.EQPFX_OWNER_ID);
        // Written on every element, because the importer requires check-digit-algo on every
        // import.
        setAttributeFromField(equipPrefixElement, "check-digit-algo", ArgoRefField.EQPFX_CHECK_DIGIT_ALGM);
        return equipPrefixElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        // Tells the base which field holds the prefix's life-cycle state.
        return ArgoRefField.EQPFX_LIFE_CYCLE_STATE;
    }

}

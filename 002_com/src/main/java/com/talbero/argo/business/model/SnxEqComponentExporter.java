/*
 * Exports EqComponent records as SNX XML. The domain query selects id, description and equipment
 * class, and createOneEntityElement writes them as the id, description and equip-class attributes
 * of an eq-component element. SnxEqComponentImporter requires id and equip-class and finds an
 * existing component by that pair, so both attributes are needed for the output to be re-imported.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxEqComponentExporter extends AbstractSnxXmlExporter implements SnxEqComponentBase {

    protected SnxEqComponentExporter() {
        super(null, null);
    }

    protected SnxEqComponentExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    protected DomainQuery createScalarQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("EqComponent")
                .addDqField(ArgoRefField.EQCMP_ID)
                .addDqField(ArgoRefField.EQCMP_DESCRIPTION)
                .addDqField(ArgoRefField.EQCMP_EQ_CLASS);
        return dq;
    }

    protected Element createOneEntityElement() {
        Element equipDamageTypeElement = createElement("eq-component");
        setAttributeFromField(equipDamageTypeElement, "id", ArgoRefField.EQCMP_ID);
        setAttributeFromField(equipDamageTypeElement, "description", ArgoRefField.EQCMP_DESCRIPTION);
        // The class is written as text through eqClass2Str instead of being copied straight from
        // the field. The cast expects EQCMP_EQ_CLASS to hold an EquipClassEnum.
        setAttribute(equipDamageTypeElement, "equip-class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.EQCMP_EQ_CLASS)));

        return equipDamageTypeElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        return ArgoRefField.EQCMP_LIFE_CYCLE_STATE;
    }
}

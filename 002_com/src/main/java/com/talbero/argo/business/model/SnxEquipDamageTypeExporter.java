/*
 * Exports EquipDamageType records as SNX XML. The domain query selects id, description and
 * equipment class, and createOneEntityElement writes them as the id, description and equip-class
 * attributes of an equip-damage-type element. SnxEquipDamageTypeImporter requires id and
 * equip-class and finds an existing damage type by that pair, so both attributes are needed for
 * the output to be re-imported.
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

public class SnxEquipDamageTypeExporter extends AbstractSnxXmlExporter implements SnxEquipDamageTypeBase {

    protected SnxEquipDamageTypeExporter() {
        super(null, null);
    }

    protected SnxEquipDamageTypeExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }


    protected DomainQuery createScalarQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipDamageType")
                .addDqField(ArgoRefField.EQDMGTYP_ID)
                .addDqField(ArgoRefField.EQDMGTYP_DESCRIPTION)
                .addDqField(ArgoRefField.EQDMGTYP_EQ_CLASS);
        return dq;
    }

    protected Element createOneEntityElement() {
        Element equipDamageTypeElement = createElement("equip-damage-type");
        setAttributeFromField(equipDamageTypeElement, "id", ArgoRefField.EQDMGTYP_ID);
        setAttributeFromField(equipDamageTypeElement, "description", ArgoRefField.EQDMGTYP_DESCRIPTION);
        // The equipment class goes through eqClass2Str, the same conversion SnxEqComponentExporter
        // uses. The cast expects EQDMGTYP_EQ_CLASS to hold an EquipClassEnum.
        setAttribute(equipDamageTypeElement, "equip-class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.EQDMGTYP_EQ_CLASS)));

        return equipDamageTypeElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        // Names the life-cycle field for this entity type. The importer writes the
        // life-cycle-state attribute into the same field.
        return ArgoRefField.EQDMGTYP_LIFE_CYCLE_STATE;
    }
}

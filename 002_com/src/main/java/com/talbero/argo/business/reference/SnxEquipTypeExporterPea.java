package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractReflectingHydratingXmlExporter;
import com.talbero.framework.persistence.HibernatingEntity;

import org.jdom.Element;

/**
 * Custom SNX exporter for equip types that exports only a subset of the entity's properties.
 */
public class SnxEquipTypeExporterPea extends AbstractReflectingHydratingXmlExporter implements SnxEquipTypeBase {

    /**
     * FIELD_MAP is a static field, so it is set before any instance exists even though it is
     * declared below the constructor.
     */
    public SnxEquipTypeExporterPea() {
        super("EquipType", FIELD_MAP);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Element createEntityElement(HibernatingEntity inEntity) {
        // The attributes come from FIELD_MAP, so the exported element carries iso-group but not
        // A_ID.
        Element eEntity = createElement(E_EQUIPMENT_TYPE);
        generateEntityElement(eEntity, inEntity);
        return eEntity;
    }

    // Only the ISO group is exported
    private static final String[][] FIELD_MAP = new String[][]{
            {ArgoRefField.EQTYP_ISO_GROUP.getFieldId(), A_ISO_GROUP},
    };
}

package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Imports EquipType elements. If no equip type with the element's id exists, one is created with only the
 * ISO group filled in, as a placeholder. Existing equip types are left unchanged.
 * <p/>
 */
public class SnxEquipTypeImporter extends AbstractSnxEntityImporter implements SnxEquipTypeBase {

    /**
     * Looks up the equip type by its id attribute and creates a placeholder only if none exists.
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {

        recordIdentifier(inElement, A_ID);
        Namespace ns = inElement.getNamespace();

        String id = inElement.getAttributeValue(A_ID, ns);
        EquipType eType = EquipType.findEquipType(id);
        // An existing equip type is never modified, even when the element's iso-group differs from
        // the stored one.
        if (eType == null) {
            eType = EquipType.createEquipType(id);
            // Only the ISO group is set on the placeholder.
            String isoStr = inElement.getAttributeValue(A_ISO_GROUP, ns);
            // A placeholder gets no other values than its id and ISO group.
            eType.setEqtypIsoGroup(EquipIsoGroupEnum.getEnum(isoStr));
        }
    }
}

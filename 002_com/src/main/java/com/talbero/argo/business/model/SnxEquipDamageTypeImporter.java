package com.talbero.argo.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.reference.EquipDamageType;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class SnxEquipDamageTypeImporter extends AbstractSnxEntityImporter implements SnxEquipDamageTypeBase {

    public SnxEquipDamageTypeImporter() {
    }

   /**
    * Method for completing the parsing of an Equipment Damage Type element and the persistence of the corresponding entity,
    * if not defined, one will be created with the details defined in the Equipment Damage Type element.
    *
    * @param inElement is the XML element for the Equipment Damage Type element being processed from an XML document.
    */
    public void parseElement(Element inElement) throws BizViolation {

        // A damage type is looked up by id and equipment class together, so both are recorded as
        // its identifier.
        Map<String, String> recordIdenMap = new HashMap();
        String eqDamageTypeId = getRequiredAttributeStringValue(inElement, "id");
        // Required even for existing damage types, because the lookup below needs it.
        EquipClassEnum equipClassEnum = (EquipClassEnum) getRequiredAttributeValue(inElement, "equip-class", EquipClassEnum.class);

        recordIdenMap.put("id", eqDamageTypeId);
        recordIdenMap.put("equip-class", equipClassEnum.getKey());

        recordIdentifier(inElement, recordIdenMap);
        EquipDamageType equipDamageType = EquipDamageType.findEquipDamageType(eqDamageTypeId, equipClassEnum);
        boolean isCreating = (equipDamageType == null);
        // When creating, only description is required beyond the id and class.
        if (isCreating) {
            String eqDamageTypeDesc = getRequiredAttributeStringValue(inElement, "description");
            equipDamageType = EquipDamageType.createEquipDamageType(eqDamageTypeId, eqDamageTypeDesc, equipClassEnum);
        } else {
            // Importing an obsolete damage type again reactivates it. A "life-cycle-state"
            // attribute applied below can still override this.
            if (LifeCycleStateEnum.OBSOLETE.equals(equipDamageType.getLifeCycleState())) {
                equipDamageType.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            // Only the description can change on an existing damage type; id and class are its
            // key.
            setOptionalStringProperty(inElement, "description", equipDamageType, ArgoRefField.EQDMGTYP_DESCRIPTION);
        }

        // Applies on both paths. Parsing ends here: no custom dynamic flex fields are read from
        // the element.
        setOptionalProperty(inElement, "life-cycle-state", equipDamageType, ArgoRefField.EQDMGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
    }
}
